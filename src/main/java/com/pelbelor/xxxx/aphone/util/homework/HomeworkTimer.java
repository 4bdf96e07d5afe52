/*
 * Stopwatch based on elapsedRealtime, so changes to the wall clock do not affect it. spent holds
 * the closed intervals in milliseconds, and runningSince marks the start of the open interval.
 */
package com.pelbelor.xxxx.aphone.util.homework;

import android.os.SystemClock;

/**
 * 作业用时秒表：start 开始，pause/resume 暂停继续（未开始时无效），getSpendTime 为累计秒数
 */
public class HomeworkTimer {

    private long spent;
    /**
     * -1 means not running.
     */
    private long runningSince = -1;
    private boolean started;

    public void start() {
        started = true;
        spent = 0;
        runningSince = SystemClock.elapsedRealtime();
    }

    public void pause() {
        // Pausing while already paused changes nothing.
        if (runningSince >= 0) {
            spent += SystemClock.elapsedRealtime() - runningSince;
            runningSince = -1;
        }
    }

    public void resume() {
        // Needs a prior start, so resume before start or after release does nothing.
        if (started && runningSince < 0) {
            runningSince = SystemClock.elapsedRealtime();
        }
    }

    public void release() {
        pause();
        started = false;
    }

    public int getSpendTime() {
        long now = runningSince >= 0 ? SystemClock.elapsedRealtime() - runningSince : 0;
        // Adds the running interval and truncates, e.g. 2500 ms gives 2.
        return (int) ((spent + now) / 1000);
    }
}
