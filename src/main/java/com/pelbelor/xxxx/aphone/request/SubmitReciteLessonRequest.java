/*
 * Submits a lesson recitation score in a course level. Fields of a LessonResultEntity plus the
 * coefficient and module id arguments go out through postEdu, and the reply is read as a plain
 * Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.fep.aphone.entity.spoken.LessonResultEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 课程关卡里提交一课的背诵成绩：成绩、评分系数（百分数）、模块id
 */
public class SubmitReciteLessonRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        LessonResultEntity result = (LessonResultEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("lesson_id", result.lesson_id);
        // last_score, last_score_jsons and last_score_urls are sent under score, result_jsons and
        // audio_urls.
        param.put("score", result.last_score);
        param.put("star", result.star);
        param.put("result_jsons", result.last_score_jsons);
        param.put("audio_urls", result.last_score_urls);
        param.put("audio_span_times", result.audio_span_times);
        param.put("oral_coefficient", params[1]);
        param.put("module_id", params[2]);
        param.put("op_path", "course.lesson.submitreciteresult");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
