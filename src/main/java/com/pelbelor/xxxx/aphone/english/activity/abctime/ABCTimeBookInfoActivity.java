/*
 * Shows the title of the homework item passed to start in a single TextView that fills the screen.
 */
package com.pelbelor.xxxx.aphone.english.activity.abctime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.common.entity.HomeworkItemCommonEntity;

import zhl.common.base.BaseActivity;

/**
 * ABCTime绘本作业的绘本详情
 */
public class ABCTimeBookInfoActivity extends BaseActivity {

    public static void start(Context context, HomeworkItemCommonEntity homeworkItem) {
        context.startActivity(new Intent(context, ABCTimeBookInfoActivity.class).putExtra("homework", homeworkItem));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // Requires the "homework" extra put by start. Without it the cast yields null, and reading
        // title throws.
        title.setText(((HomeworkItemCommonEntity) getIntent().getSerializableExtra("homework")).title);
        setContentView(title);
    }
}
