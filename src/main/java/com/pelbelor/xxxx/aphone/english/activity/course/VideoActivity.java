/*
 * Opens with a course resource under "RESOURCE" and shows its title in a single TextView. Without
 * the extra it shows 视频.
 */
package com.pelbelor.xxxx.aphone.english.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import zhl.common.base.BaseActivity;

/**
 * 课程视频关卡：播放关卡资源的视频
 */
public class VideoActivity extends BaseActivity {

    /**
     * start and onCreate share the "RESOURCE" key, so both must change together.
     */
    public static void start(Context context, CourseResourceEntity resource) {
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("RESOURCE", resource));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        CourseResourceEntity resource = (CourseResourceEntity) getIntent().getSerializableExtra("RESOURCE");
        title.setText(resource == null ? "视频" : resource.title);
        setContentView(title);
    }
}
