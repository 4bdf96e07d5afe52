/*
 * Validates an SMS code: phone, account, code and request type are taken from the first four
 * arguments in that order, posted with postUser, and the reply is parsed as MessageValidateEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.MessageValidateEntity;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 校验短信验证码：手机号、账号、验证码、业务类型，返回用户id与验证码
 */
public class ValidateMessageRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("phone", params[0]);
        param.put("account", params[1]);
        param.put("code", params[2]);
        param.put("request_type", params[3]);
        param.put("op_path", "message.security.validatemessage");
        return new ReaderResult<>(MessageValidateEntity.class).postUser(param);
    }
}
