/*
 * Exchanges the current user's pinecones on the postEdu route and reads the reply as
 * MathExchangePineconeEntity. Only the operation path is sent, so any params passed are ignored.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.math.entity.MathExchangePineconeEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 松果兑换金币
 */
public class ExchangePineconeRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "math.pinecone.exchangepinecone");
        return new ReaderResult<>(MathExchangePineconeEntity.class).postEdu(param);
    }
}
