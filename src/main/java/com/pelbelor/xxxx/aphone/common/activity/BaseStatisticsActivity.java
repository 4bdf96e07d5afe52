package com.pelbelor.xxxx.aphone.common.activity;

import zhl.common.base.BaseActivity;

/**
 * 带页面统计标记的界面基类：isAppForeground 应用在前台，isLaunchPage 为启动页
 */
public class BaseStatisticsActivity extends BaseActivity {

    protected boolean isAppForeground;
    protected boolean isLaunchPage;
}
