/*
 * Sign-in response: overall status, the date range covered and one entry per day.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.util.List;

/**
 * 同学圈签到信息：0待签到 1重新签到 2已签到
 */
public class SchoolmateCircleSignRspEntity {
    public int sign_status;
    public String sign_date_range;
    public List<SchoolmateItemEntity> sign_detail;
}
