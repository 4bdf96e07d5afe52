/*
 * Handwriting homework screen. start passes the card's homework id and score as extras, and
 * onCreate shows a title holding that homework id.
 */
package com.pelbelor.fep.aphone.activity.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.fep.aphone.entity.HomeworkCardEntity;

import zhl.common.base.BaseActivity;

/**
 * 手写作业
 */
public class HandwritingHomeworkActivity extends BaseActivity {

    public static void start(Context context, HomeworkCardEntity card) {
        context.startActivity(new Intent(context, HandwritingHomeworkActivity.class)
                .putExtra("homework_id", card.homeworkId).putExtra("score", card.score));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // If there is no int extra named homework_id, the default applies and the title shows 0.
        title.setText("手写作业 " + getIntent().getIntExtra("homework_id", 0));
        setContentView(title);
    }
}
