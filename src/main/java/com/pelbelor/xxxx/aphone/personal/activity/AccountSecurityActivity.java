/*
 * Account-and-security screen that shows only a title bar: it fills the shared
 * personal_title_activity layout with its own title and closes when the back view is tapped.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseActivity;

/**
 * 账号与安全
 */
public class AccountSecurityActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountSecurityActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with other personal screens, so the title text has to be set here
        // after inflation.
        setContentView(R.layout.personal_title_activity);
        ((TextView) findViewById(R.id.tv_title)).setText("账号与安全");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
