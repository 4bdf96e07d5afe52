/*
 * Loads one spoken lesson by id through postEdu and parses the data as a single LessonEntity, the
 * same type the list and star requests use for each element.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.spoken.LessonEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 一节口语课程：参数为课程id
 */
public class SpokenLessonRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("lesson_id", params[0]);
        param.put("op_path", "spoken.lesson.getlesson");
        return new ReaderResult<>(LessonEntity.class).postEdu(param);
    }
}
