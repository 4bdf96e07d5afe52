/*
 * Fetches the questions tied to given materials on the postEdu route and reads a list of
 * QInfoEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.english.entity.question.QInfoEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 材料对应的题目：材料id列表、模板id列表
 */
public class MaterialQuestionsRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Both arguments are passed through as given, so callers supply the id lists already
        // built: material ids first, then source ids.
        param.put("material_ids", params[0]);
        param.put("source_ids", params[1]);
        param.put("op_path", "course.material.getmaterialquestions");
        return new ReaderResult<>(new TypeToken<List<QInfoEntity>>() {}).postEdu(param);
    }
}
