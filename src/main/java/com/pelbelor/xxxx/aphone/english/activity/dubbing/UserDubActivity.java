/*
 * Dub work screen, started either with a course resource under "RESOURCE" or with dub and homework
 * ids as int extras. onCreate titles the page from the resource when there is one.
 */
package com.pelbelor.xxxx.aphone.english.activity.dubbing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

import zhl.common.base.BaseActivity;

/**
 * 用户配音作品（趣配音成绩）
 */
public class UserDubActivity extends BaseActivity {

    public static void start(Context context, CourseResourceEntity resource) {
        context.startActivity(new Intent(context, UserDubActivity.class).putExtra("RESOURCE", resource));
    }

    public static void start(Context context, int dubId, int homeworkId) {
        context.startActivity(new Intent(context, UserDubActivity.class).putExtra("dub_id", dubId).putExtra("homework_id", homeworkId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        CourseResourceEntity resource = (CourseResourceEntity) getIntent().getSerializableExtra("RESOURCE");
        // When the screen is started by ids, the RESOURCE extra is absent, the cast yields null
        // and the heading falls back to 配音作品.
        title.setText(resource == null ? "配音作品" : resource.title);
        setContentView(title);
    }
}
