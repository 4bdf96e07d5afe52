/*
 * An immutable event that carries the resource whose score has been submitted.
 */
package com.pelbelor.fep.aphone.event;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

/**
 * 课程资源的成绩已提交
 */
public class CourseResourceEvent {

    public final CourseResourceEntity resource;

    public CourseResourceEvent(CourseResourceEntity resource) {
        this.resource = resource;
    }
}
