/*
 * Data for the home page hint; the remaining fields supply the value shown for each hint type.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.util.List;

/**
 * 首页大眼睛提示：details 首项定提示类型（1 作业数，2 打卡，3 活动名）
 */
public class HomeNewsConfigEntity {
    public List<Integer> details;
    public int homework_count;
    public int if_sign;
    public int sign_time;
    public String activity_name;
}
