/*
 * Builds the request for the teaching info of one resource. args[0] is sent as resource_id without
 * a type check, and postQK parses the reply into an RspDigitalTeaching.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.teach.RspDigitalTeaching;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 巧考教辅
 */
public class QiaokaoTeachRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("op_path", "qiaokao.teach.getteachinfo");
        params.put("resource_id", args[0]);
        return new ReaderResult<RspDigitalTeaching>(new TypeToken<RspDigitalTeaching>() {
        }).postQK(params);
    }
}
