/*
 * Spoken challenge screen; start opens it with the lesson id under the lesson_id extra.
 */
package com.pelbelor.fep.aphone.activity.study;

import android.content.Context;
import android.content.Intent;

import zhl.common.base.BaseActivity;

/**
 * 口语闯关（由跟读练习界面打开）
 */
public class SpokenEmigratedActivity extends BaseActivity {

    public static void start(Context context, int lessonId) {
        Intent intent = new Intent(context, SpokenEmigratedActivity.class);
        intent.putExtra("lesson_id", lessonId);
        context.startActivity(intent);
    }
}
