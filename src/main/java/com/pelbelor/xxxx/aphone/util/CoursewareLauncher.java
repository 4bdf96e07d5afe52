package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.Intent;

import com.pelbelor.xxxx.aphone.chinese.entity.CourseWareTemp;
import com.pelbelor.xxxx.aphone.common.activity.CoursewarePortraitActivity;

/**
 * 打开课件（竖屏）
 */
public class CoursewareLauncher {

    public static void launch(Context context, CourseWareTemp courseWare) {
        Intent intent = new Intent(context, CoursewarePortraitActivity.class);
        intent.putExtra(CoursewarePortraitActivity.EXTRA_COURSEWARE, courseWare);
        context.startActivity(intent);
    }
}
