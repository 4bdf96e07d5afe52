/*
 * Opened through start, which launches it from any Context with an explicit Intent; onCreate sets
 * a single TextView with a fixed title as the whole content view.
 */
package com.pelbelor.xxxx.aphone.summer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zhl.common.base.BaseActivity;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyCollectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("我的收藏");
        setContentView(title);
    }
}
