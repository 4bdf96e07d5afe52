/*
 * Plain data holder; both fields are 0 until set.
 */
package com.pelbelor.xxxx.aphone.summer.entity;

/**
 * 新手任务奖励：status 为1时有奖励可领，gold 为智慧币数（百分之一）
 */
public class NewBieTaskEntity {
    public int status;
    public int gold;
}
