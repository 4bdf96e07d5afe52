/*
 * Switch-account screen that shows only a title bar: it reuses the shared personal_title_activity
 * layout, sets its own title and finishes when the back view is tapped.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseActivity;

/**
 * 切换账户
 */
public class ExchangeAccountActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExchangeAccountActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout serves several personal screens, so the title is written here instead of
        // in the layout.
        setContentView(R.layout.personal_title_activity);
        ((TextView) findViewById(R.id.tv_title)).setText("切换账户");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
