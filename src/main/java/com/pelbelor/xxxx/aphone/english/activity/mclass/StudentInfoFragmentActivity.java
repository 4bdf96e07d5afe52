/*
 * Personal space screen, started with a long user id under "user_id"; onCreate shows a fixed
 * heading.
 */
package com.pelbelor.xxxx.aphone.english.activity.mclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 个人空间
 */
public class StudentInfoFragmentActivity extends BaseActivity {

    public static void start(Context context, long userId) {
        // userId is put as a long, so a reader must use getLongExtra with the same key.
        context.startActivity(new Intent(context, StudentInfoFragmentActivity.class).putExtra("user_id", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("个人空间");
        setContentView(title);
    }
}
