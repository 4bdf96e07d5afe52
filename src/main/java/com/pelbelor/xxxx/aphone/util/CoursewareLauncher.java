/*
 * Starts CoursewarePortraitActivity with a CourseWareTemp in its extras. The resource overload
 * builds that object from a course resource.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.Intent;

import com.pelbelor.xxxx.aphone.chinese.entity.CourseWareTemp;
import com.pelbelor.xxxx.aphone.common.activity.CoursewarePortraitActivity;

/**
 * 打开课件（竖屏）
 */
public class CoursewareLauncher {

    /** 作业模块的课件：课件id即模块id，从第一页开始 */
    public static void launch(Context context, com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity resource) {
        CourseWareTemp courseWare = new CourseWareTemp();
        // Only courseware_id is filled, from module_id. Every other CourseWareTemp field keeps its
        // default.
        courseWare.courseware_id = resource.module_id;
        launch(context, courseWare);
    }

    public static void launch(Context context, CourseWareTemp courseWare) {
        Intent intent = new Intent(context, CoursewarePortraitActivity.class);
        intent.putExtra(CoursewarePortraitActivity.EXTRA_COURSEWARE, courseWare);
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
        context.startActivity(intent);
    }
}
