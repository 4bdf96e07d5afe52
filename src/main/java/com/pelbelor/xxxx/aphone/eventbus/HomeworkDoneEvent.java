/*
 * Event bus payload with homework type, right percentage and time cost.
 */
package com.pelbelor.xxxx.aphone.eventbus;

/**
 * 作业完成：类型、正确率、用时（秒）
 */
public class HomeworkDoneEvent {
    public int type;
    public int right_percent;
    public int cose_time;
}
