package com.pelbelor.fep.aphone.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import zhl.common.base.BaseActivity;

/**
 * 学习指导（关卡完成后的下一步）
 */
public class StudyGuideActivity extends BaseActivity {

    public static void start(Activity context, CourseResourceEntity resource, boolean restart) {
        Intent intent = new Intent(context, StudyGuideActivity.class);
        intent.putExtra("RESOURCE", resource);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("学习指导");
        setContentView(title);
    }
}
