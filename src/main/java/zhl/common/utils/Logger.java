/*
 * Writes debug-level log lines, under either the caller's tag or the fixed tag "zhl".
 */
package zhl.common.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class Logger {

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d("zhl", msg);
    }
}
