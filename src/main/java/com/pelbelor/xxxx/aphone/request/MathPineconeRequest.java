/*
 * Queries the pinecone operation on the postEdu route and reads the reply as MathPineconeEntity.
 * Only the operation path is sent, so any params are ignored.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.math.entity.MathPineconeEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 当前用户的松果数和换算率
 */
public class MathPineconeRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "math.pinecone.getpinecone");
        return new ReaderResult<>(MathPineconeEntity.class).postEdu(param);
    }
}
