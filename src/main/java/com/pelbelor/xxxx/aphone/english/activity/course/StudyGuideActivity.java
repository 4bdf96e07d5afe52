/*
 * Shows the title of the course resource passed under "RESOURCE", or a default title when there is
 * none. The "FLAG" extra from reStart is carried but not read here.
 */
package com.pelbelor.xxxx.aphone.english.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import zhl.common.base.BaseActivity;

/**
 * 课程学习指导（非作业的关卡流程）：关卡学完后带着关卡回到这里
 */
public class StudyGuideActivity extends BaseActivity {

    /**
     * The caller is always an Activity, so this intent needs no new-task flag.
     */
    public static void reStart(Activity context, CourseResourceEntity resource, boolean isAutoGo) {
        context.startActivity(new Intent(context, StudyGuideActivity.class)
                .putExtra("RESOURCE", resource).putExtra("FLAG", isAutoGo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        CourseResourceEntity resource = (CourseResourceEntity) getIntent().getSerializableExtra("RESOURCE");
        title.setText(resource == null ? "学习指导" : resource.title);
        setContentView(title);
    }
}
