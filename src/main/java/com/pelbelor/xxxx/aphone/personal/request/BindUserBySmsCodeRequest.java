/*
 * Builds a POST request, sent through postEdu, that carries an SMS verification code and a numeric
 * user id under the fixed client_id. The op_path binds the user by SMS code, and the reply is read
 * as a plain Object.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

public class BindUserBySmsCodeRequest extends ZhlBaseRequest {
    public static Request2 bindUserBySmsCode(String code, int userId){
        HashMap<String, Object> param = new HashMap<>();
        param.put("client_id", "YOUR_CLIENT_ID");
        param.put("code", code);
        param.put("uid", userId);
        param.put("op_path", "information.userinfo.binduserbysmscode");
        return new ReaderResult<>(Object.class).postEdu(param);
    }

    @Override
    public Request2 createRequest(Object... params) {
        // params[0] must be the code String and params[1] an Integer user id. A wrong type throws
        // ClassCastException, and a null second element fails when it is unboxed to int.
        return bindUserBySmsCode((String)params[0], (Integer)params[1]);
    }
}
