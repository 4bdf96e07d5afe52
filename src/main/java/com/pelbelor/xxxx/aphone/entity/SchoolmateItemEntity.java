/*
 * Weekday label with int flags for signed and today.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 同学圈签到：一周中的一天
 */
public class SchoolmateItemEntity {
    public String week_name;
    public int is_sign;
    public int is_today;
}
