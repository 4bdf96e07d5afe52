/*
 * Recitation homework screen. start packs the read text under READ_TEXT, and the homework id,
 * finished flag, grade id and term under keys of their own. A false finished flag means carry on
 * from the last progress.
 */
package com.pelbelor.fep.aphone.activity.study;

import android.content.Context;
import android.content.Intent;

import com.pelbelor.fep.aphone.entity.ReadTextEntity;

import zhl.common.base.BaseActivity;

/**
 * 统计按页面类型区分的界面（StatisticsTracker.startPage）
 */
public class HomeworkReciteBookActivity extends BaseActivity {

    /** 课文背诵作业（旧作业）：finished 为 false 时接着上次的进度 */
    public static void start(Context context, ReadTextEntity readText, int homeworkId, boolean finished, int gradeId, int term) {
        context.startActivity(new Intent(context, HomeworkReciteBookActivity.class).putExtra("READ_TEXT", readText).putExtra("homework_id", homeworkId)
                .putExtra("finished", finished).putExtra("grade_id", gradeId).putExtra("term", term));
    }
}
