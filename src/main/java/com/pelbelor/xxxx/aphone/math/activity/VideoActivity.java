/*
 * Homework video screen launched with a list of course resources and the homework item as Intent
 * extras; it shows the item's type name as its only content.
 */
package com.pelbelor.xxxx.aphone.math.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.common.entity.HomeworkItemCommonEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import java.util.ArrayList;

import zhl.common.base.BaseActivity;

/**
 * 视频作业：作业的视频资源
 */
public class VideoActivity extends BaseActivity {

    public static void start(Context context, ArrayList<CourseResourceEntity> resources, HomeworkItemCommonEntity homeworkItem) {
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("resources", resources).putExtra("homework", homeworkItem));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // Relies on the "homework" extra put by start(); without it getSerializableExtra returns
        // null and reading itemTypeName throws.
        title.setText(((HomeworkItemCommonEntity) getIntent().getSerializableExtra("homework")).itemTypeName);
        setContentView(title);
    }
}
