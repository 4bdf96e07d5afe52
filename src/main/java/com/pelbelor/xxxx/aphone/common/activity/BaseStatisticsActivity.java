/*
 * Base activity that gives subclasses page-statistics flags, setup switches, resource info and a
 * main-thread Handler whose pending work is dropped on destroy.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import android.os.Handler;
import android.os.Looper;

import com.pelbelor.xxxx.aphone.util.ResourceLoader;

import zhl.common.base.BaseActivity;

/**
 * 带页面统计标记的界面基类：isAppForeground 应用在前台，isLaunchPage 为启动页；
 * handler 为主线程 handler，页面销毁时清掉未执行的任务
 */
public class BaseStatisticsActivity extends BaseActivity {

    protected boolean isAppForeground;
    protected boolean isLaunchPage;
    // 子类在 super.onCreate 前关闭：默认设置、附加设置
    protected boolean defaultSetupEnabled = true;
    protected boolean extraSetupEnabled = true;
    // 页面统计的资源信息
    protected ResourceLoader.Result statisticsData;
    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onDestroy() {
        // Removing every queued callback before super.onDestroy keeps delayed posts from running
        // against a finished activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
