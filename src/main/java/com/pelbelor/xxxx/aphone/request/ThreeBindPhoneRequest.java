/*
 * Binds a phone number to a third-party login account: the app id, phone and password come from
 * the ThreeLoginEntity in params[0], and the request is posted with postUser, its reply parsed as
 * ThreeIsBindEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import android.text.TextUtils;

import com.pelbelor.xxxx.aphone.common.entity.ThreeLoginEntity;
import com.pelbelor.xxxx.aphone.entity.ThreeIsBindEntity;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.util.HashMap;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

/**
 * 第三方登录绑定手机号（密码可为空：已设过密码的账号不再设置）
 */
public class ThreeBindPhoneRequest extends ZhlBaseRequest {

    @Override
    public Request2 createRequest(Object... params) {
        ThreeLoginEntity entity = (ThreeLoginEntity) params[0];
        HashMap<String, Object> param = new HashMap<>();
        param.put("app_id", entity.app_id);
        param.put("phone", entity.phone);
        // TextUtils.isEmpty covers both null and "", and either is sent as an empty string without
        // encryption; any other value goes through DisplayUtil.encryptPassword first.
        param.put("password", TextUtils.isEmpty(entity.password) ? "" : DisplayUtil.encryptPassword(entity.password));
        param.put("op_path", "information.userinfo.bindthreeuser");
        return new ReaderResult<>(ThreeIsBindEntity.class).postUser(param);
    }
}
