/*
 * Submits a lesson follow-read or recitation homework. Most values are copied from a
 * LessonHomeworkResultEntity, while type comes from the second argument. Everything is posted
 * through postEdu, and the reply is read as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.fep.aphone.entity.LessonHomeworkResultEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交课文跟读/背诵作业：每句的录音、时长、评测结果，总分、星级、用时；第二个参数为作业类型
 */
public class SubmitLessonHomeworkResultRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        LessonHomeworkResultEntity result = (LessonHomeworkResultEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("homework_id", result.homework_id);
        param.put("lesson_id", result.lesson_id);
        // type is the only value taken from params rather than from the entity.
        param.put("type", params[1]);
        param.put("score", result.score);
        param.put("star", result.star);
        param.put("spend_time", result.spend_time);
        param.put("audio_urls", result.audio_urls);
        param.put("audio_span_times", result.audio_span_times);
        param.put("result_jsons", result.result_jsons);
        // The three course_* fields are copied from the entity like the rest, with no defaults
        // applied here.
        param.put("course_module_type", result.course_module_type);
        param.put("course_module_id", result.course_module_id);
        param.put("course_catalog_id", result.course_catalog_id);
        param.put("op_path", "course.homework.submitlessonhomework");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
