package com.pelbelor.xxxx.aphone.english.entity.course;

/**
 * 活动入口
 */
public class CourseAdEntity {
}
