/*
 * Shows a short toast through the application context, so callers need no activity or view.
 */
package com.pelbelor.xxxx.aphone.util;

import android.widget.Toast;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 应用级短提示
 */
public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(OauthApplicationLike.getOauthApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
