/*
 * Shows local courseware data. start packs the data directory, the resource directory and the
 * extra info into the Intent. onCreate prints the two directories one per line under a fixed
 * title, and the back button finishes the page.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.courseware.entity.CourseExtraInfoEntity;
import com.pelbelor.xxxx.aphone.R;

import zhl.common.base.BaseActivity;

/**
 * 本地课件数据：显示课件数据目录和资源目录
 */
public class CourseDataLauncher extends BaseActivity {

    public static void start(Context context, String dataDir, String resourceDir, CourseExtraInfoEntity extra) {
        Intent intent = new Intent(context, CourseDataLauncher.class);
        intent.putExtra("data_dir", dataDir);
        intent.putExtra("resource_dir", resourceDir);
        intent.putExtra("extra", extra);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_title_activity);
        ((TextView) findViewById(R.id.tv_title)).setText("本地课件");
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("data_dir") + "\n" + getIntent().getStringExtra("resource_dir"));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
