/*
 * Gets the user's stars for the lesson ids in params[0]. The reply is parsed as a list of
 * LessonEntity, so the lesson type carries the star data.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.english.entity.spoken.LessonEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 本人在这些口语课程上的得星：参数为课程id数组
 */
public class SpokenLessonStarRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // The id array is put in as given.
        param.put("lesson_ids", params[0]);
        param.put("op_path", "spoken.lesson.getlessonstars");
        return new ReaderResult<>(new TypeToken<List<LessonEntity>>() {
        }).postEdu(param);
    }
}
