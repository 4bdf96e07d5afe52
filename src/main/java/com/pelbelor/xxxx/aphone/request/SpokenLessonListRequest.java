/*
 * Lists spoken lessons for a grade, a volume and a book type, given in that order. The postEdu
 * reply data is parsed as a list of LessonEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.english.entity.spoken.LessonEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 口语课程列表：年级、册别、教材类型
 */
public class SpokenLessonListRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Three arguments are required, and a shorter call throws ArrayIndexOutOfBoundsException.
        param.put("grade_id", params[0]);
        param.put("volume", params[1]);
        param.put("book_type", params[2]);
        param.put("op_path", "spoken.lesson.getlessonlist");
        return new ReaderResult<>(new TypeToken<List<LessonEntity>>() {
        }).postEdu(param);
    }
}
