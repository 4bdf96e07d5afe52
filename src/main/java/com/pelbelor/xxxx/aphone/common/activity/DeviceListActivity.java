/*
 * Lists the user's printers: start opens it with no extras, and onCreate shows only a TextView
 * with the page title as its whole content.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 我的打印机
 */
public class DeviceListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DeviceListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("我的打印机");
        setContentView(title);
    }
}
