/*
 * Fetches the grade configuration on the postUser route and reads the reply as GradeConfigEntity.
 * Only the operation path is sent, so any params passed are ignored.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.GradeConfigEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 按当前时间推荐的年级学期
 */
public class GradeConfigRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "information.grade.getgradeconfig");
        return new ReaderResult<>(GradeConfigEntity.class).postUser(param);
    }
}
