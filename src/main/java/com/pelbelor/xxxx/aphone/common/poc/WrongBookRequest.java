/*
 * Builds the wrong-question notebook request, which needs no arguments. It expects one
 * RspWrongBookEntity with error counts and review paper totals per subject.
 */
package com.pelbelor.xxxx.aphone.common.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.RspWrongBookEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 错题本
 */
public class WrongBookRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        // args are ignored, so a call with any arguments builds the same request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "exercise.errornote.getmyerrornote");
        return new ReaderResult<RspWrongBookEntity>(new TypeToken<RspWrongBookEntity>() {
        }).postQK(params);
    }
}
