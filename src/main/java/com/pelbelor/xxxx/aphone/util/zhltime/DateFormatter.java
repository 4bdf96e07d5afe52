/*
 * Date and time helpers: pattern formatting in the China locale, minutes:seconds display, and the
 * usage seconds taken from AbcStatistics.
 */
package com.pelbelor.xxxx.aphone.util.zhltime;

import com.pelbelor.xxxx.aphone.util.abctime.AbcStatistics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与本次使用时长
 */
public class DateFormatter {

    public static Calendar now() {
        return Calendar.getInstance();
    }

    public static String format(long millis, String pattern) {
        // A new SimpleDateFormat per call, so no instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒数显示为“分:秒”，不足一秒舍去，如 65432 为 "01:05"
     */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        // Minutes do not wrap into hours: 3725000 ms gives "62:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 本次打开首页以来的使用秒数
     */
    public static int getUsedSeconds() {
        return (int) (AbcStatistics.getUsedMillis() / 1000);
    }
}
