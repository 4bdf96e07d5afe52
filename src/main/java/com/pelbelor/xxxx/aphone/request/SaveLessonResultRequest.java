/*
 * Saves a lesson's latest score in a scene. Fields of the LessonResultEntity argument are copied
 * under server key names, followed by the scene and coefficient arguments, and posted through
 * postEdu.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.fep.aphone.entity.spoken.LessonResultEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 保存一课在某场景（如背诵）下的最近成绩：成绩、场景、评分系数（百分数）
 */
public class SaveLessonResultRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        LessonResultEntity result = (LessonResultEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("lesson_id", result.lesson_id);
        // last_score, last_score_jsons and last_score_urls are sent as score, result_jsons and
        // audio_urls.
        param.put("score", result.last_score);
        param.put("star", result.star);
        param.put("result_jsons", result.last_score_jsons);
        param.put("audio_urls", result.last_score_urls);
        param.put("audio_span_times", result.audio_span_times);
        // toString makes the scene type a string whatever its original type, so an Integer 1
        // becomes "1"; a null here throws NullPointerException.
        param.put("scene_type", params[1].toString());
        param.put("oral_coefficient", params[2]);
        param.put("op_path", "spoken.lesson.savelessonresult");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
