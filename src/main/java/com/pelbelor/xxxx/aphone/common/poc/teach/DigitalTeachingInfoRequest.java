/*
 * Builds a POST request, sent through ReaderResult.postQK, for the digital book information of the
 * subject given as the first argument. The reply is read as a list of RspDigitalTeaching.
 */
package com.pelbelor.xxxx.aphone.common.poc.teach;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.teach.RspDigitalTeaching;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

public class DigitalTeachingInfoRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... args) {
        HashMap<String, Object> params = new HashMap<>(3);
        // args[0] is put in the map uncast, so whatever type the caller passes is sent.
        params.put("subject_id", args[0]);
        params.put("op_path", "favorite.collection.gettheoremdigitalbookinfo");
        ReaderResult<List<RspDigitalTeaching>> result = new ReaderResult<List<RspDigitalTeaching>>(new TypeToken<List<RspDigitalTeaching>>() {
        });
        return result.postQK(params);
    }
}
