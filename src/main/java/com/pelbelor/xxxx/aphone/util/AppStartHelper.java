/*
 * Adds one to a persisted launch counter on each init call. With no stored value, the first call
 * writes 1.
 */
package com.pelbelor.xxxx.aphone.util;

import android.app.Application;

import zhl.common.utils.CacheUtils;

/**
 * 应用启动次数
 */
public class AppStartHelper {

    public static void init(Application application) {
        CacheUtils.putInt(application, "KEY_APP_START_COUNT", CacheUtils.getInt(application, "KEY_APP_START_COUNT", 0) + 1);
    }
}
