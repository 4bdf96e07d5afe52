/*
 * One grade: its numeric id and display name.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 年级
 */
public class GradeInfoEntity {
    public int grade_id;
    public String grade_name;
}
