/*
 * Initialization is a single call that asks StudyDataManager to refresh the user info.
 */
package com.pelbelor.xxxx.aphone.request;

import android.app.Application;

import com.pelbelor.xxxx.aphone.data.StudyDataManager;

/**
 * 应用创建后首页第一次打开时的初始化：取一次用户信息
 */
public class AppInitHelper {

    public static void init(Application application) {
        StudyDataManager.refreshUserInfo();
    }
}
