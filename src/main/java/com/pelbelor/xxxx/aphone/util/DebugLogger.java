/*
 * One eagerly created instance writes debug-level lines under a single tag, adding "download: " or
 * "step: " prefixes to tell sources apart.
 */
package com.pelbelor.xxxx.aphone.util;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLogger {
    private static final DebugLogger INSTANCE = new DebugLogger();

    public static DebugLogger getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        Log.d("DebugLogger", msg);
    }

    public void logDownload(String msg) {
        Log.d("DebugLogger", "download: " + msg);
    }

    public void logStep(String msg) {
        Log.d("DebugLogger", "step: " + msg);
    }
}
