/*
 * Activity opened with book, unit and lesson ids as int extras. Its screen is one TextView showing
 * the title, and onCreate does not read those extras.
 */
package com.pelbelor.xxxx.aphone.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 听写测试：写到调用方所需为止，按教辅书（及单元、课）打开
 */
public class AudioCommonActivity extends BaseActivity {

    public static void startFromBookType(Context context, int bookId, int unitId, int lessonId) {
        // The context is used as given, with no task flag added, so it should be one that can
        // start an activity directly.
        context.startActivity(new Intent(context, AudioCommonActivity.class)
                .putExtra("book_id", bookId).putExtra("unit_id", unitId).putExtra("lesson_id", lessonId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("听写测试");
        setContentView(title);
    }
}
