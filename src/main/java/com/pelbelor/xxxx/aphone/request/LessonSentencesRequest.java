/*
 * Fetches a lesson's sentences by lesson id on the postEdu route and reads them as an ArrayList of
 * LessonSentenceEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;

import java.util.ArrayList;
import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 课文的句子（含标准音频）：课文id
 */
public class LessonSentencesRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("lesson_id", params[0]);
        param.put("op_path", "course.lesson.getlessonsentences");
        // The anonymous TypeToken subclass keeps ArrayList<LessonSentenceEntity> past erasure, so
        // the element type is known.
        return new ReaderResult<>(new TypeToken<ArrayList<LessonSentenceEntity>>() {}).postEdu(param);
    }
}
