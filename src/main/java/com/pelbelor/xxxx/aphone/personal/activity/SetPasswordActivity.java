/*
 * Set-login-password screen whose whole content is a single title TextView created in code, with
 * no layout resource and no back view.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 设置登录密码
 */
public class SetPasswordActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TextView is the content view itself, so it is the only thing on screen.
        TextView title = new TextView(this);
        title.setText("设置密码");
        setContentView(title);
    }
}
