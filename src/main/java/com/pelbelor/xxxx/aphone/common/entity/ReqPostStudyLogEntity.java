/*
 * Book identity fields sent when reporting study progress: type, grade, volume, subject, edition
 * and id.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 学习记录上报参数
 */
public class ReqPostStudyLogEntity {
    public int book_type;
    public int grade_id;
    public int volume;
    public int subject_id;
    public int edition_id;
    public int book_id;
}
