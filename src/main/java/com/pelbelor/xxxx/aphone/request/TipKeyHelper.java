/*
 * Builds cache keys for tips; appending the current user id gives each user a separate key.
 */
package com.pelbelor.xxxx.aphone.request;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 各种提示的缓存键，按用户区分
 */
public class TipKeyHelper {

    public static String getPasswordTipTimeKey() {
        return "KEY_PASSWORD_TIP_TIME_" + OauthApplicationLike.getUserId();
    }
}
