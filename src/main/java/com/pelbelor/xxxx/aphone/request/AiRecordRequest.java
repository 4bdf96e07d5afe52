/*
 * Builds the request for one AI recognition record: params[0] is sent as record_id through
 * postEdu, and the reply is parsed into a single AiInfoEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 一次 AI 识别记录：照片和各题结果，参数为记录id
 */
public class AiRecordRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("record_id", params[0]);
        param.put("op_path", "ai.photo.getrecord");
        return new ReaderResult<>(AiInfoEntity.class).postEdu(param);
    }
}
