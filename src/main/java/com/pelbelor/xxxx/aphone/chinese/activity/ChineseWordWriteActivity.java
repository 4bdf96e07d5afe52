/*
 * Activity for a Chinese word-writing homework result. Its launcher passes the submit entity as a
 * JSON string under "entity", and the screen itself shows only a title.
 */
package com.pelbelor.xxxx.aphone.chinese.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.entity.CNHomeworkSubmitEntity;

import zhl.common.base.BaseActivity;
import zhl.common.utils.JsonHp;

/**
 * 语文看词写词作业结果
 */
public class ChineseWordWriteActivity extends BaseActivity {

    public static void start(Context context, CNHomeworkSubmitEntity entity) {
        // The entity travels as a Gson JSON string, so it does not need to be Serializable or
        // Parcelable. Anything that reads it must parse the string back.
        context.startActivity(new Intent(context, ChineseWordWriteActivity.class).putExtra("entity", JsonHp.getGson().toJson(entity)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("看词写词");
        setContentView(title);
    }
}
