package com.pelbelor.xxxx.aphone.util.abctime;

import android.os.SystemClock;

/**
 * 使用时长统计：init 记下开始时刻
 */
public class AbcStatistics {

    private static long startTime = -1;

    public static void init() {
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * 自 init 起的毫秒数，未 init 时为0
     */
    public static long getUsedMillis() {
        return startTime < 0 ? 0 : SystemClock.elapsedRealtime() - startTime;
    }
}
