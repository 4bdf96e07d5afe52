/*
 * Builds the parameterless request for the paper type list: only the op_path is sent through
 * postQK, and the reply is parsed as a list of PaperTypeEntity.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.qiaokao.entity.PaperTypeEntity;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 试卷类型列表
 */
public class PaperTypeRequest {

    public Request2 create() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "qiaokao.paper.getpapertypelist");
        return new ReaderResult<>(new TypeToken<List<PaperTypeEntity>>() {
        }).postQK(param);
    }
}
