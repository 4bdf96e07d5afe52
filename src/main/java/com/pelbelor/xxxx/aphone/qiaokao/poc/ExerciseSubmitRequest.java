/*
 * Builds the request that saves a coaching-book collection change. args[0] is sent as book_id and
 * args[1] as bag_id, both without a type check, and the reply is parsed as a plain Object.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 教辅书收藏：参数 bookId, bagId（0 为加入书包，其他为移出该书包）
 */
public class ExerciseSubmitRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "exercisebook.book.savebookcollect");
        params.put("book_id", args[0]);
        params.put("bag_id", args[1]);
        return new ReaderResult<Object>(new TypeToken<Object>() {
        }).postQK(params);
    }
}
