/*
 * Builds a request, sent through postUser, that changes the phone number using a verification
 * code. No user id is put into the map, and the reply is parsed as a plain Object.
 */
package com.pelbelor.xxxx.aphone.request;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 *修改手机号
 */

public class UpdatePhoneRequest extends ZhlBaseRequest {
    public static Request2 updatePhone(String newPhone, String code){
        HashMap<String, Object> param = new HashMap<>();
        param.put("new_phone", newPhone);
        param.put("code", code);
        param.put("op_path", "message.security.updatephone");
        return new ReaderResult<>(Object.class).postUser(param);
    }

    @Override
    public Request2 createRequest(Object... params) {
        // Expects the new phone number first and the code second, both as Strings.
        return updatePhone((String)params[0], (String)params[1]);
    }
}
