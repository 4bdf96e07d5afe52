/*
 * Builds the request that deletes review papers. args[0] must be a List of Integer ids.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.google.gson.reflect.TypeToken;
import java.util.List;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 删除复习试卷
 */
public class MarkPapersRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        // Unchecked cast: a list with another element type passes here and is sent as it is.
        List<Integer> ids = (List<Integer>) args[0];
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "exercise.errornote.deletereviewpaper");
        params.put("strategy_ids", ids);
        // The result is typed as Object, so callers get no structured data back.
        return new ReaderResult<Object>(new TypeToken<Object>() {
        }).postQK(params);
    }
}
