/*
 * Builds a request, sent through postUser, that changes the current user's password. Both the old
 * and the new password pass through DisplayUtil.encryptPassword. The reply is parsed as a plain
 * Object.
 */
package com.pelbelor.xxxx.aphone.request;

import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.util.HashMap;

import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 *修改密码
 */

public class UpdatePasswordRequest extends ZhlBaseRequest {
    public static Request2 updatePassword(String oldPassword, String newPassword){
        HashMap<String, Object> param = new HashMap<>();
        param.put("old_password", DisplayUtil.encryptPassword(oldPassword));
        param.put("new_password", DisplayUtil.encryptPassword(newPassword));
        // The user id is not a parameter. It is read from OauthApplicationLike when the request is
        // built.
        param.put("user_id", OauthApplicationLike.getCurrentUserId());
        param.put("op_path", "message.security.updatepassword");
        return new ReaderResult<>(Object.class)
                .postUser(param);
    }

    @Override
    public Request2 createRequest(Object... params) {
        // Expects the old password, then the new one, both as Strings.
        return updatePassword((String)params[0], (String)params[1]);
    }
}
