/*
 * Test-environment entry: registe hooks a long press on a view that cancels the pending auto-login
 * and opens this screen, which shows the environment and local IP held in UrlUtils.
 */
package com.pelbelor.xxxx.aphone.english.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import zhl.common.base.BaseActivity;
import zhl.common.utils.UrlUtils;

/**
 * 测试环境：长按启动页图片停下自动登录，打开网络环境页
 */
public class SetNetConfigActivity extends BaseActivity {

    public static void registe(View view, Handler handler, Runnable loginRunnable) {
        view.setOnLongClickListener(v -> {
            // Removing the runnable first stops the handler from logging in while this screen is
            // open.
            handler.removeCallbacks(loginRunnable);
            v.getContext().startActivity(new Intent(v.getContext(), SetNetConfigActivity.class));
            return true;
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("environment " + UrlUtils.environment + " " + UrlUtils.localIp);
        setContentView(textView);
    }
}
