/*
 * Dubbing home screen, started with an int in the "type" extra; onCreate shows a fixed heading
 * whatever type was passed.
 */
package com.pelbelor.xxxx.aphone.english.activity.dubbing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 趣味配音
 */
public class DubHomeActivity extends BaseActivity {

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, DubHomeActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("趣味配音");
        setContentView(title);
    }
}
