/*
 * Builds the answer request for a workbook. args[0] is the book id, sent with the op path, and the
 * reply is read as AnswerEntity.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.pelbelor.xxxx.aphone.common.entity.AnswerEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 教辅书答案：参数 bookId
 */
public class BookAnswerRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "exercisebook.book.getbookanswer");
        // Throws ArrayIndexOutOfBoundsException when called with no arguments.
        params.put("book_id", args[0]);
        return new ReaderResult<>(AnswerEntity.class).postQK(params);
    }
}
