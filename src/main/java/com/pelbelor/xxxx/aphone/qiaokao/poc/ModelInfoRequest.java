/*
 * Builds the request for one module's information: the model_id and the op_path go through postQK,
 * and the reply is parsed into a single ModelInfoEntity.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.qiaokao.entity.ModelInfoEntity;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;

/**
 * 模块信息
 */
public class ModelInfoRequest {

    public Request2 create(int modelId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("model_id", modelId);
        param.put("op_path", "qiaokao.model.getmodelinfo");
        return new ReaderResult<>(new TypeToken<ModelInfoEntity>() {
        }).postQK(param);
    }
}
