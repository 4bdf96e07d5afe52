/*
 * An immutable event that carries the finished resource; the final field cannot change after
 * construction.
 */
package com.pelbelor.fep.aphone.event;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

/**
 * 课程资源（作业关卡）已完成，带着得分
 */
public class CourseResultEvent {

    public final CourseResourceEntity resource;

    public CourseResultEvent(CourseResourceEntity resource) {
        this.resource = resource;
    }
}
