/*
 * Packs grade, volume and type into one long; build(4, 1, 2) gives 4100002.
 */
package com.pelbelor.xxxx.aphone.util;

/**
 * 下载任务的 key：年级、册别、类型拼成一个数
 */
public class TaskKeyUtils {

    public static long build(int gradeId, int volumeId, int type) {
        return gradeId * 1000000L + volumeId * 100000L + type;
    }
}
