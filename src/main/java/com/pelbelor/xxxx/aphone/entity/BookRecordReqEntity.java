/*
 * Request body carrying only grade and volume integers for the record query.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 课本记录请求参数：年级、学期
 */
public class BookRecordReqEntity {
    public int grade_id;
    public int volume;
}
