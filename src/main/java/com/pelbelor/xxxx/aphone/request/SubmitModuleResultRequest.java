/*
 * Submits a module result from four positional arguments: module id, score, star and index. The
 * postEdu reply is parsed into a CourseGoldEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseGoldEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 提交模块学习结果：模块id、得分、星级、模块序号；返回得到的金币
 */
public class SubmitModuleResultRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("module_id", params[0]);
        param.put("score", params[1]);
        param.put("star", params[2]);
        // index is the fourth argument, and omitting it throws ArrayIndexOutOfBoundsException.
        param.put("index", params[3]);
        param.put("op_path", "course.module.submitmoduleresult");
        return new ReaderResult<>(CourseGoldEntity.class).postEdu(param);
    }
}
