/*
 * Per-subject textbook settings for a student, including a general grade next to grade_id.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 学生某学科的教材信息
 */
public class SubmitSubjectsInfoItemEntity {
    public int book_type;
    public int business_id;
    public int edition_id;
    public int general_grade;
    public int grade_id;
    public int subject_id;
    public int volume;
}
