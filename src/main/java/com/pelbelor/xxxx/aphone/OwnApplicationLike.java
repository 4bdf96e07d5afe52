package com.pelbelor.xxxx.aphone;

import android.app.Application;

import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import zhl.common.oauth.OauthApplicationLike;

public class OwnApplicationLike extends OauthApplicationLike {

    private static UserEntity userInfo;

    public OwnApplicationLike(Application application) {
        super(application);
    }

    /**
     * 当前用户信息，未登录时为空的用户，不为null
     */
    public static UserEntity getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserEntity();
        }
        return userInfo;
    }
}
