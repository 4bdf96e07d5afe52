/*
 * Builds a POST request, sent through postEdu, that asks for login token information for a bound
 * user id. The reply is parsed into a PhoneLoginEntity. The uid goes out as a String, and the only
 * other parameter is the fixed client_id.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.entity.PhoneLoginEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 根据uid获取登陆token信息
 */

public class BindingUserTokenRequest extends ZhlBaseRequest {
    public static Request2 getUserTokenByBindingUser(String uid){
        HashMap<String, Object> param = new HashMap<>();
        param.put("client_id", "YOUR_CLIENT_ID");
        param.put("uid", uid);
        param.put("op_path", "information.userinfo.getusertokenbybindinguser");
        return new ReaderResult<>(PhoneLoginEntity.class).postEdu(param);
    }

    @Override
    public Request2 createRequest(Object... params) {
        // Only params[0] is read, and it must be a String uid.
        return getUserTokenByBindingUser((String)params[0]);
    }
}
