/*
 * One static flag shared by the whole process, set to true each time the process starts.
 */
package com.pelbelor.xxxx.aphone.summer.utils;

/**
 * 新手任务：needRequest 为 true 时首页下次回到前台去取一次奖励
 */
public class NewBieTaskHelper {
    public static boolean needRequest = true;
}
