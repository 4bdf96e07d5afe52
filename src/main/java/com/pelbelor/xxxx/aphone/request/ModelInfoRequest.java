/*
 * Builds a request, sent through postQK, for the information of one model under business_id 3 and
 * a given subject. The reply is parsed into JFPageModelInfoEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.JFPageModelInfoEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

public class ModelInfoRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        // Expects two Integers in the order model id, then subject id.
        return getModelInfo((Integer)params[0], (Integer)params[1]);
    }

    /**
     * 获得模块信息
     */
    public Request2 getModelInfo(int model_id, int subjectId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("model_id", model_id);
        // Paging is fixed at page 0 with a page size of 20. No argument changes it.
        param.put("page_no", 0);
        param.put("page_size", 20);
        param.put("business_id", 3);
        param.put("subject_id", subjectId);
        param.put("op_path", "study.knowledge.getmodelinfo");

        TypeToken<JFPageModelInfoEntity> typeToken = new TypeToken<JFPageModelInfoEntity>() {};
        return new ReaderResult<>(typeToken).postQK(param);
    }
}
