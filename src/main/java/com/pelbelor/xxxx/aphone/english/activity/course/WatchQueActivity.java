/*
 * Shows the title of the course resource passed under "RESOURCE", falling back to 看视频答题 when the
 * extra is missing.
 */
package com.pelbelor.xxxx.aphone.english.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import zhl.common.base.BaseActivity;

/**
 * 看视频答题关卡
 */
public class WatchQueActivity extends BaseActivity {

    public static void start(Context context, CourseResourceEntity resource) {
        context.startActivity(new Intent(context, WatchQueActivity.class).putExtra("RESOURCE", resource));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // A missing extra makes getSerializableExtra return null, and the next line then uses the
        // default title.
        CourseResourceEntity resource = (CourseResourceEntity) getIntent().getSerializableExtra("RESOURCE");
        title.setText(resource == null ? "看视频答题" : resource.title);
        setContentView(title);
    }
}
