/*
 * Requests an SMS code using the phone and requestType fields of a UserEntity argument. The
 * postUser reply is read as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 发送短信验证码，request_type 为业务类型（2 找回密码，6 绑定手机）
 */
public class SendMessageRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        UserEntity entity = (UserEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", entity.phone);
        // The requestType field goes out as request_type, and no other UserEntity fields are sent.
        param.put("request_type", entity.requestType);
        param.put("op_path", "message.security.sendmessage");
        return new ReaderResult<>(Object.class).postUser(param);
    }
}
