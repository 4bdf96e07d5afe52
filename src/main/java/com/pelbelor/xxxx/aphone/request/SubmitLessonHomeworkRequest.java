/*
 * Submits a lesson-text homework by homework id, lesson id and type, given in that order, through
 * postEdu. The reply is read as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;


import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交课文作业（只能提交一次）：作业、课文、类型（1熟读，2背诵）
 */
public class SubmitLessonHomeworkRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("homework_id", params[0]);
        param.put("lesson_id", params[1]);
        param.put("type", params[2]);
        param.put("op_path", "homework.lesson.submitlessonhomework");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
