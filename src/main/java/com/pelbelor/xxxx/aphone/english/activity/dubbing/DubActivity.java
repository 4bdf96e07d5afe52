/*
 * Dubbing screen with two entry points: a course resource goes into the "RESOURCE" extra and a
 * catalog into "CATALOG". onCreate shows the resource title, or a fixed heading when there is no
 * resource.
 */
package com.pelbelor.xxxx.aphone.english.activity.dubbing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;

import zhl.common.base.BaseActivity;

/**
 * 趣配音：从课程关卡或作业单元进入配音
 */
public class DubActivity extends BaseActivity {

    public static void start(Context context, CourseResourceEntity resource) {
        context.startActivity(new Intent(context, DubActivity.class).putExtra("RESOURCE", resource));
    }

    public static void start(Context context, CourseCatalogEntity catalog) {
        context.startActivity(new Intent(context, DubActivity.class).putExtra("CATALOG", catalog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        CourseResourceEntity resource = (CourseResourceEntity) getIntent().getSerializableExtra("RESOURCE");
        // Only RESOURCE is read, so when the screen is started with a catalog the resource is null
        // and the heading 趣配音 is shown instead.
        title.setText(resource == null ? "趣配音" : resource.title);
        setContentView(title);
    }
}
