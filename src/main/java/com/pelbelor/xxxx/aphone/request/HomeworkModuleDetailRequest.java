/*
 * Fetches a homework module's detail on the postEdu route. The reply is read as the same
 * CourseResourceEntity used by the module resource requests.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 作业模块详情（课文段落）：作业id、作业项类型、模块id、学生id、学科id
 */
public class HomeworkModuleDetailRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Five positional arguments are required, in the order homework id, item type, module id,
        // student id, subject id.
        param.put("homework_id", params[0]);
        param.put("homework_item_type", params[1]);
        param.put("module_id", params[2]);
        param.put("student_id", params[3]);
        param.put("subject_id", params[4]);
        param.put("op_path", "cnexercise.homework.getmoduledetail");
        return new ReaderResult<>(CourseResourceEntity.class).postEdu(param);
    }
}
