/*
 * Shows a picture-talk homework result. start puts a CNHomeworkResultReq into the Intent under
 * req, and onCreate shows a fixed title TextView without reading it.
 */
package com.pelbelor.xxxx.aphone.common.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.entity.CNHomeworkResultReq;

import zhl.common.base.BaseActivity;

/**
 * 看图说话作业结果
 */
public class HomeworkPicDetailActivity extends BaseActivity {

    public static void start(Context context, CNHomeworkResultReq req) {
        context.startActivity(new Intent(context, HomeworkPicDetailActivity.class).putExtra("req", req));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("看图说话");
        setContentView(title);
    }
}
