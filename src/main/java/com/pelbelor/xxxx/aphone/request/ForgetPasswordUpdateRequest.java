/*
 * Builds a request, sent through postUser, that sets a new password after an SMS check. It takes
 * the user id and code from a MessageValidateEntity, and the reply is parsed as a String.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.entity.MessageValidateEntity;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 修改密码
 */

public class ForgetPasswordUpdateRequest extends ZhlBaseRequest {
    public static Request2 updateForgetPassword(String password, MessageValidateEntity messageValidateEntity) {
        HashMap<String, Object> param = new HashMap<>();
        // The password is passed through DisplayUtil.encryptPassword before it is sent, so the raw
        // text never goes into the map.
        param.put("new_password", DisplayUtil.encryptPassword(password));
        // uid and code both come from the entity, so it must be non-null. Reading a field from a
        // null entity throws NullPointerException.
        param.put("user_id", messageValidateEntity.uid);
        param.put("code", messageValidateEntity.code);
        param.put("op_path", "message.security.updateforgetpassword");
        return new ReaderResult<>(String.class).postUser(param);
    }

    @Override
    public Request2 createRequest(Object... params) {
        return updateForgetPassword((String)params[0], (MessageValidateEntity)params[1]);
    }
}
