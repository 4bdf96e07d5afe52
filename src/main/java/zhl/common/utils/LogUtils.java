/*
 * Thin wrappers over android.util.Log: one-argument methods use the fixed tag "zhl", two-argument
 * ones the caller's tag; debug and log write debug level, info info level, error and e error
 * level.
 */
package zhl.common.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "zhl";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
