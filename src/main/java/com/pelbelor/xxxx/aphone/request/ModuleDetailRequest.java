/*
 * Fetches a module's latest resource by module id alone on the postEdu route and reads
 * CourseResourceEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 模块的最新资源（材料、题目guid）：模块id
 */
public class ModuleDetailRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("module_id", params[0]);
        // Same operation as ModuleResourceRequest, which also sends subject and homework ids.
        param.put("op_path", "course.module.getmoduleresource");
        return new ReaderResult<>(CourseResourceEntity.class).postEdu(param);
    }
}
