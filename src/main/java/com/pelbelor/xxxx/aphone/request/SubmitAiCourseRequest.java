/*
 * Reports the study of an AI course item by copying six fields of a RequestAiCourseEntity into the
 * map. It posts through postEdu and reads the reply as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.course.RequestAiCourseEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 上报一次ai课程（课件、视频、音频作业）的学习：课程类型、作业、用时
 */
public class SubmitAiCourseRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        // The single argument must be a RequestAiCourseEntity, and subject_id is taken from it
        // rather than fixed, unlike the picture-book requests.
        RequestAiCourseEntity entity = (RequestAiCourseEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("ai_course_type", entity.ai_course_type);
        param.put("homework_id", entity.homework_id);
        param.put("spend_time", entity.spend_time);
        param.put("homework_item_type", entity.homework_item_type);
        param.put("module_id", entity.module_id);
        param.put("subject_id", entity.subject_id);
        param.put("op_path", "course.aicourse.submitaicourse");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
