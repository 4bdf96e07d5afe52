/*
 * Builds the request for the current user's profile. It takes no parameters.
 */
package com.pelbelor.xxxx.aphone.personal.request;

import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 当前登录用户的信息
 */
public class UserInfoRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("op_path", "information.userinfo.getuserinfo");
        // The reply is typed as UserEntity, the type that OwnApplicationLike.loginUser stores.
        return new ReaderResult<>(UserEntity.class).postUser(param);
    }
}
