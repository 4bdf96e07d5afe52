/*
 * Submits a lesson PK result. createRequest casts its first argument and delegates to
 * submitResult, which callers that already hold a LessonPKResultEntity can call directly.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.fep.aphone.entity.spoken.LessonPKResultEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交课文PK评测结果
 */
public class SubmitLessonPkResultRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        return submitResult((LessonPKResultEntity) params[0]);
    }

    public Request2 submitResult(LessonPKResultEntity entity) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("lesson_id", entity.lesson_id);
        param.put("score", entity.score);
        param.put("type", entity.type);
        param.put("op_path", "spoken.lessonpk.submitlessonpkresult");
        // A TypeToken of Object gives the same target type as Object.class, so the reply becomes
        // Gson's generic map, list or primitive.
        return new ReaderResult<>(new TypeToken<Object>() {}).postEdu(param);
    }
}
