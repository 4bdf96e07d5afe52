/*
 * Keeps, in memory and for the whole process, the time each request type and key was last marked,
 * so callers can skip requests that were already made or made recently.
 */
package com.pelbelor.xxxx.aphone.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求节流：记下每类请求（类型+键）上次成功的时间，决定是否需要再请求
 */
public class RequestThrottle {
    private static final Map<String, Long> requested = new HashMap<>();

    public static void markRequested(int type, int key) {
        requested.put(type + "_" + key, System.currentTimeMillis());
    }

    public static boolean needsRequest(int type, int key) {
        return !requested.containsKey(type + "_" + key);
    }

    public static boolean isExpired(int type, int key, int seconds) {
        Long last = requested.get(type + "_" + key);
        // The interval is computed as a long. With 60 seconds an entry is expired only after more
        // than 60000 ms, and a key that was never marked always counts as expired.
        return last == null || System.currentTimeMillis() - last > seconds * 1000L;
    }
}
