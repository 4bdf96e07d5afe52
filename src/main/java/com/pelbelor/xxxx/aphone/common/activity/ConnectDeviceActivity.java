/*
 * Printer connection screen: start launches it with no extras, and onCreate shows only a plain
 * TextView with the page name instead of an inflated layout.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 连接打印机
 */
public class ConnectDeviceActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConnectDeviceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("连接打印机");
        setContentView(title);
    }
}
