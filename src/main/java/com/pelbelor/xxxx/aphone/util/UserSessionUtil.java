/*
 * Logout passes null to OwnApplicationLike.loginUser, dropping the in-memory user.
 */
package com.pelbelor.xxxx.aphone.util;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;

/**
 * 登录会话：退出后清掉内存中的当前用户
 */
public class UserSessionUtil {

    public static void clearSession() {
        OwnApplicationLike.loginUser(null);
    }
}
