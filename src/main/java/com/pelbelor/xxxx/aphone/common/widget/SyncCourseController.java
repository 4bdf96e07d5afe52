/*
 * Remembers the course resource most recently handed over for opening, keeping it in a public
 * field for other code to read.
 */
package com.pelbelor.xxxx.aphone.common.widget;

import android.app.Activity;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

/**
 * 首页的同步课程：收到要打开的课程资源时记下它
 */
public class SyncCourseController {

    private final Activity activity;
    /**
     * Null until startCourse is first called; each later call replaces it.
     */
    public CourseResourceEntity current;

    public SyncCourseController(Activity activity) {
        this.activity = activity;
    }

    public void startCourse(CourseResourceEntity resourceEntity) {
        current = resourceEntity;
    }
}
