/*
 * A single int, gold, with no other fields.
 */
package com.pelbelor.xxxx.aphone.english.entity.course;

/**
 * 提交模块成绩后得到的金币
 */
public class CourseGoldEntity {
    public int gold;
}
