/*
 * Fetches a module's course resource on the postEdu route and reads CourseResourceEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 模块对应的课程资源：模块id、学科id、作业id
 */
public class ModuleResourceRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // ModuleDetailRequest hits the same operation with the module id only. This request sends
        // module id, subject id and homework id, all three required and positional.
        param.put("module_id", params[0]);
        param.put("subject_id", params[1]);
        param.put("homework_id", params[2]);
        param.put("op_path", "course.module.getmoduleresource");
        return new ReaderResult<>(CourseResourceEntity.class).postEdu(param);
    }
}
