/*
 * Server-suggested grade and volume, with an int flag saying whether to prompt.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 按当前时间推荐的年级学期，need_alert 为1时提示切换
 */
public class GradeConfigEntity {
    public int grade_id;
    public int volume;
    public int need_alert;
}
