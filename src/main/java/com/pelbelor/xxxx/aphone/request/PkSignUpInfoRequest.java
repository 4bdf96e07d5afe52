/*
 * Fetches PK sign-up information for one topic type on the postEdu route and reads a list of
 * PkSignUpInfoEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.summer.entity.PkSignUpInfoEntity;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * PK报名信息：参数为题目类型
 */
public class PkSignUpInfoRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        // Only params[0] is read; called with no arguments, this throws
        // ArrayIndexOutOfBoundsException.
        param.put("topic_type", params[0]);
        param.put("op_path", "pk.signup.getsignupinfo");
        return new ReaderResult<>(new TypeToken<List<PkSignUpInfoEntity>>() {
        }).postEdu(param);
    }
}
