/*
 * Builds the workbook detail request from the book id in args[0] and expects one
 * ExerciseBookDetailInfoEntity back.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.ExerciseBookDetailInfoEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 教辅书详情：参数 bookId
 */
public class BookDetailRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "exercisebook.book.getbookdetail");
        params.put("book_id", args[0]);
        // The anonymous TypeToken subclass keeps the generic type at runtime, which Gson needs to
        // build the nested lists and maps.
        return new ReaderResult<ExerciseBookDetailInfoEntity>(new TypeToken<ExerciseBookDetailInfoEntity>() {
        }).postQK(params);
    }
}
