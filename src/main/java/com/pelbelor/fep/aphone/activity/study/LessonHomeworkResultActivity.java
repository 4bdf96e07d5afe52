package com.pelbelor.fep.aphone.activity.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.fep.aphone.entity.ReadTextEntity;

import zhl.common.base.BaseActivity;

/**
 * 课文作业（熟读/背诵）的成绩
 */
public class LessonHomeworkResultActivity extends BaseActivity {

    public static void start(Activity context, ReadTextEntity readText) {
        context.startActivity(new Intent(context, LessonHomeworkResultActivity.class).putExtra("READ_TEXT", readText));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        ReadTextEntity readText = (ReadTextEntity) getIntent().getSerializableExtra("READ_TEXT");
        title.setText(readText == null ? "作业成绩" : readText.score + "分");
        setContentView(title);
    }
}
