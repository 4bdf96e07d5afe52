/*
 * Shelf request filters: subject, series, grade, all-period flag and request type, all integers.
 */
package com.pelbelor.xxxx.aphone.english.entity.zhltime;

/**
 * 书架请求参数
 */
public class ReqBookSelfEntity {
    public int subject_id;
    public int series_id;
    public int grade;
    public int if_all_period;
    public int type;
}
