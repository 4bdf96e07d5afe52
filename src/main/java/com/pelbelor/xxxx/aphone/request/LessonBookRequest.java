/*
 * Finds the book a lesson belongs to, given the lesson id as the only argument, and reads
 * LessonBookEntity from the postEdu route. Extra arguments are ignored.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.fep.aphone.entity.course.LessonBookEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 课文所在的书（年级、册别、教材类型）和起始页：参数为课文id
 */
public class LessonBookRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("lesson_id", params[0]);
        param.put("op_path", "course.lesson.getlessonbook");
        return new ReaderResult<>(LessonBookEntity.class).postEdu(param);
    }
}
