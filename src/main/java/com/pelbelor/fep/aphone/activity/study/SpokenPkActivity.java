package com.pelbelor.fep.aphone.activity.study;

import zhl.common.base.BaseActivity;

/**
 * 统计按页面类型区分的界面（StatisticsTracker.startPage）
 */
public class SpokenPkActivity extends BaseActivity {
}
