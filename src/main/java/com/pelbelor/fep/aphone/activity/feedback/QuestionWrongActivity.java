package com.pelbelor.fep.aphone.activity.feedback;

import zhl.common.base.BaseActivity;

/**
 * 统计按页面类型区分的界面（StatisticsTracker.startPage）
 */
public class QuestionWrongActivity extends BaseActivity {
}
