package com.pelbelor.xxxx.aphone;

import android.app.Application;

import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import zhl.common.oauth.OauthApplicationLike;

public class OwnApplicationLike extends OauthApplicationLike {

    private static UserEntity userInfo;
    private boolean thirdSDKInit;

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

    /**
     * 登录后（或重新取到用户信息后）保存当前用户
     */
    public static void loginUser(UserEntity user) {
        userInfo = user;
    }

    /**
     * 用户同意隐私政策后才初始化第三方组件
     */
    public boolean isThirdSDKInit() {
        return thirdSDKInit;
    }

    public void initThird() {
        thirdSDKInit = true;
    }
}
