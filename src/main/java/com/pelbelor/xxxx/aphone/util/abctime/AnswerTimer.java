/*
 * Single-question timer based on elapsedRealtime, so changes to the wall clock do not affect it;
 * calling start again restarts from zero.
 */
package com.pelbelor.xxxx.aphone.util.abctime;

import android.os.SystemClock;

/**
 * 单题作答计时：start 起算，getElapsed 为已用毫秒（未开始为 0），reset 清零
 */
public class AnswerTimer {

    private long startTime;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void reset() {
        startTime = 0;
    }

    public long getElapsed() {
        return startTime == 0 ? 0 : SystemClock.elapsedRealtime() - startTime;
    }
}
