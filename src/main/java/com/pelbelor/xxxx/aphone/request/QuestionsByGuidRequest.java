/*
 * Fetches questions for the list of GUIDs passed as the single argument, and parses the reply data
 * as a list of QInfoEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.english.entity.question.QInfoEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 按题目guid列表取题目
 */
public class QuestionsByGuidRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // params[0] goes into the map unchanged, with no copy or conversion here.
        param.put("question_guids", params[0]);
        param.put("op_path", "course.question.getquestionsbyguids");
        return new ReaderResult<>(new TypeToken<List<QInfoEntity>>() {}).postEdu(param);
    }
}
