/*
 * Live class screen whose content is a single TextView showing its title; start() launches it from
 * any Context.
 */
package com.pelbelor.xxxx.aphone.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 直播课
 */
public class LiveListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TextView built in code is the whole content view; no layout resource is inflated.
        TextView title = new TextView(this);
        title.setText("直播课");
        setContentView(title);
    }
}
