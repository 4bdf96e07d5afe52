/*
 * Starts a homework item: start stores a HomeworkItemCommonEntity under homework, and onCreate
 * reads it back as a Serializable and shows its itemTypeName as the page title.
 */
package com.pelbelor.xxxx.aphone.common.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.common.entity.HomeworkItemCommonEntity;

import zhl.common.base.BaseActivity;

/**
 * 开始做作业（口算、看图说话、看词写词、笔顺）
 */
public class HomeworkStartActivity extends BaseActivity {

    public static void start(Context context, HomeworkItemCommonEntity homeworkItem) {
        context.startActivity(new Intent(context, HomeworkStartActivity.class).putExtra("homework", homeworkItem));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // The cast and field access assume the homework extra is present; opening the page other
        // than through start leaves it null.
        title.setText(((HomeworkItemCommonEntity) getIntent().getSerializableExtra("homework")).itemTypeName);
        setContentView(title);
    }
}
