/*
 * Submits a course resource score by copying five fields of a CourseResourceEntity into the map
 * and posting through postEdu. The reply is read as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交课程资源（作业关卡）的成绩：作业id、目录、模块、得分、用时
 */
public class SubmitResourceResultRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        // The argument must be a CourseResourceEntity, and its other fields are not sent.
        CourseResourceEntity resource = (CourseResourceEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("homework_id", resource.homework_id);
        param.put("catalog_id", resource.catalog_id);
        param.put("module_id", resource.module_id);
        param.put("score", resource.score);
        param.put("spend_time", resource.spend_time);
        param.put("op_path", "course.homework.submitresourceresult");
        return new ReaderResult<>(Object.class).postEdu(param);
    }
}
