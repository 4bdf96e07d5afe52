/*
 * Submits one spoken-practice sentence. Five LessonSentenceEntity fields and the ratio argument go
 * out through postEdu, and the reply is read as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交口语练习一句的成绩：句子、课、得分、评测结果、录音地址、评分系数（百分数）
 */
public class SubmitSentenceResultRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        LessonSentenceEntity sentence = (LessonSentenceEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("sentence_id", sentence.sentence_id);
        param.put("lesson_id", sentence.lesson_id);
        param.put("score", sentence.last_score);
        param.put("yun_json", sentence.last_yun_json);
        param.put("audio_url", sentence.last_audio_url);
        // The second argument is sent as score_ratio, whereas the course sentence request sends it
        // as oral_coefficient.
        param.put("score_ratio", params[1]);
        param.put("op_path", "spoken.lesson.submitsentenceresult");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
