/*
 * Writes one-line messages to the Android log under the fixed tag aphone; d, debug and print all
 * log at debug level, log at info level and e at error level.
 */
package com.pelbelor.xxxx.aphone.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "aphone";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
