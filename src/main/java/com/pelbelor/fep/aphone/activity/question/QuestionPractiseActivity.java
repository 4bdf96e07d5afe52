package com.pelbelor.fep.aphone.activity.question;

import com.pelbelor.fep.aphone.entity.question.PaperEntity;

import zhl.common.base.BaseActivity;

/**
 * 统计按试卷类型区分的界面（StatisticsTracker.startPage）
 */
public class QuestionPractiseActivity extends BaseActivity {
    public PaperEntity paperInfo;
}
