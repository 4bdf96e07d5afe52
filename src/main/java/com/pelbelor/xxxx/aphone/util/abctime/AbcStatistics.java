/*
 * Keeps a start time and an event list in static fields, shared by every caller in the process.
 */
package com.pelbelor.xxxx.aphone.util.abctime;

import android.os.SystemClock;
import android.util.Log;

import com.pelbelor.xxxx.aphone.english.entity.oss.OssEventEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用时长统计：init 记下开始时刻；绘本埋点事件经 report 记入 events 待上报
 */
public class AbcStatistics {

    /**
     * -1 marks that init has not run; elapsedRealtime is never negative, so any value set by init
     * is distinguishable.
     */
    private static long startTime = -1;
    public static final List<OssEventEntity> events = new ArrayList<>();

    public static void init() {
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * 自 init 起的毫秒数，未 init 时为0
     */
    public static long getUsedMillis() {
        return startTime < 0 ? 0 : SystemClock.elapsedRealtime() - startTime;
    }

    public static void report(OssEventEntity event) {
        // Appends and logs; nothing in this class removes events from the list.
        events.add(event);
        Log.d("AbcStatistics", event.event + " " + event.book_id + " " + event.value);
    }
}
