/*
 * Builds the request for the recognition history of one AI function. params[0] goes out as func_id
 * through postEdu, and the reply is parsed as a list of AiInfoEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 当前用户某个 AI 功能的识别记录，参数为功能id
 */
public class AiHistoryRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("func_id", params[0]);
        param.put("op_path", "ai.photo.history");
        return new ReaderResult<>(new TypeToken<List<AiInfoEntity>>() {}).postEdu(param);
    }
}
