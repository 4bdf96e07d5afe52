/*
 * Region (school) chooser screen whose whole content is a single title TextView built in code,
 * with no layout resource and no back view.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 选择区域（学校）
 */
public class ChooseSchoolActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseSchoolActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TextView itself becomes the content view, so it fills the window and nothing else is
        // shown.
        TextView title = new TextView(this);
        title.setText("选择区域");
        setContentView(title);
    }
}
