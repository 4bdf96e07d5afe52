/*
 * Turns a subtitle time into milliseconds: every field before the last is folded base 60 into
 * minutes, and the last is fractional seconds with ',' read as '.', e.g. "01:02:03,5" gives 62
 * minutes and 3.5 s, so 3723500.
 */
package com.pelbelor.xxxx.aphone.util.dubbing;

/**
 * 配音字幕时间转毫秒
 */
public class DubTimeUtil {

    /**
     * "时:分:秒,毫秒"、"分:秒.毫秒" 或 "秒"（小数点可为逗号）转成毫秒
     */
    public static long convert(String time) {
        String[] parts = time.trim().split(":");
        long minutes = 0;
        for (int i = 0; i < parts.length - 1; i++) {
            minutes = minutes * 60 + Long.parseLong(parts[i]);
        }
        double seconds = Double.parseDouble(parts[parts.length - 1].replace(',', '.'));
        return minutes * 60000 + Math.round(seconds * 1000);
    }
}
