/*
 * Builds a signed request, sent through postUser, that exchanges a login token for user token data
 * parsed into PhoneLoginEntity. buildSign produces the sign field from the same client id and
 * token that go into the other fields, so those values must stay in step with the signed string.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.PhoneLoginEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;
import zhl.common.utils.SignUtils;

public class LoginTokenUserRequest extends ZhlBaseRequest {
    public static Request2 getUserTokenByLoginToken(String loginToken){
        HashMap<String, Object> param = new HashMap<>();
        // business_id is fixed at 3 and is sent next to the signed fields, but it is not part of
        // the signed string.
        param.put("business_id", 3);
        param.put("client_id", "YOUR_CLIENT_ID");
        param.put("login_token", loginToken);
        // The sign is computed from the same loginToken that is placed under login_token, so the
        // two fields always describe the same token.
        param.put("sign", buildSign(loginToken));
        param.put("op_path", "information.userinfo.getusertokenbylogintoken");
        TypeToken<PhoneLoginEntity> typeToken = new TypeToken<PhoneLoginEntity>() {};
        return new ReaderResult<>(typeToken).postUser(param);
    }

    /**
     * Joins four parts with '&' in a fixed order: the sign secret, the client id, the login token
     * and a fixed package-style string. The result is passed to SignUtils.sign. Reordering the
     * parts or changing any of them changes the sign value.
     */
    private static String buildSign(String loginToken){
        StringBuilder sb = new StringBuilder();
        sb.append("YOUR_SIGN_SECRET").append("&");
        sb.append("YOUR_CLIENT_ID").append("&");
        sb.append(loginToken).append("&");
        sb.append("com.pelbelor.english");
        try {
            return SignUtils.sign(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public Request2 createRequest(Object... params) {
        return getUserTokenByLoginToken((String)params[0]);
    }
}
