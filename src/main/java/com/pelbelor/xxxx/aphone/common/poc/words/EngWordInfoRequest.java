/*
 * Builds a POST request, sent through ReaderResult.postQK, that looks up an English word using the
 * query of the ReqWordSearch passed first. The reply is read as RspEngWordInfo.
 */
package com.pelbelor.xxxx.aphone.common.poc.words;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.common.entity.ReqWordSearch;
import com.pelbelor.xxxx.aphone.common.entity.words.RspEngWordInfo;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

public class EngWordInfoRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... args) {
        ReqWordSearch entity = (ReqWordSearch)args[0];
        HashMap<String,Object> params = new HashMap<>();
        params.put("op_path", "study.english.getenwordinfo");
        params.put("query",entity.query);
        // level is always sent as the string "2"; callers have no way to change it.
        params.put("level", "2");
        ReaderResult<RspEngWordInfo> result = new ReaderResult<RspEngWordInfo>(new TypeToken<RspEngWordInfo>() {

        });

        return result.postQK(params);
    }
}
