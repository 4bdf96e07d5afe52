/*
 * Shows an oral-arithmetic homework result. start carries a MouthHomeworkResultReq under the key
 * req, while onCreate displays only a fixed title TextView without reading that extra.
 */
package com.pelbelor.xxxx.aphone.common.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.math.entity.MouthHomeworkResultReq;

import zhl.common.base.BaseActivity;

/**
 * 口算作业结果
 */
public class HomeworkMathResultActivity extends BaseActivity {

    public static void start(Context context, MouthHomeworkResultReq req) {
        context.startActivity(new Intent(context, HomeworkMathResultActivity.class).putExtra("req", req));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("口算结果");
        setContentView(title);
    }
}
