package com.pelbelor.xxxx.aphone.common.activity;

import android.os.Handler;
import android.os.Looper;

import zhl.common.base.BaseActivity;

/**
 * 页面基类：带主线程 handler，页面销毁时清掉未执行的任务
 */
public class BaseStatisticsActivity extends BaseActivity {

    protected Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
