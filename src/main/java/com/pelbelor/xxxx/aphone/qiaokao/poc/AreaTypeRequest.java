/*
 * Builds the request for the paper province list. op_path names the server operation, and the
 * anonymous TypeToken keeps the generic List type so the reply parses into PaperAreaTypeEntity
 * items when sent through postQK.
 */
package com.pelbelor.xxxx.aphone.qiaokao.poc;

import com.pelbelor.xxxx.aphone.qiaokao.entity.PaperAreaTypeEntity;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;

/**
 * 试卷地区（省份）列表
 */
public class AreaTypeRequest {

    public Request2 create() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "qiaokao.paper.getpaperarealist");
        return new ReaderResult<>(new TypeToken<List<PaperAreaTypeEntity>>() {
        }).postQK(param);
    }
}
