/*
 * Submits the score for one follow-read sentence in a course level. Five fields of a
 * LessonSentenceEntity plus the coefficient and module id arguments go out through postEdu.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 课程关卡里口语跟读一句的成绩：句子、评分系数（百分数）、模块id
 */
public class SubmitCourseSentenceRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        LessonSentenceEntity sentence = (LessonSentenceEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("sentence_id", sentence.sentence_id);
        param.put("lesson_id", sentence.lesson_id);
        // The last_* fields are sent without their prefix, so last_audio_url goes out as
        // audio_url.
        param.put("score", sentence.last_score);
        param.put("yun_json", sentence.last_yun_json);
        param.put("audio_url", sentence.last_audio_url);
        param.put("audio_span_time", sentence.last_audio_span_time);
        // params[1] and params[2] are passed through untouched.
        param.put("oral_coefficient", params[1]);
        param.put("module_id", params[2]);
        param.put("op_path", "course.spoken.submitsentenceresult");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
