/*
 * Logs a throwable at error level. String.valueOf turns a null message into the text "null".
 */
package com.pelbelor.xxxx.aphone.util;

import android.util.Log;

/**
 * 上报捕获到的异常（写进错误日志）
 */
public class ErrorReporter {

    public static void report(Throwable e) {
        Log.e("ErrorReporter", String.valueOf(e.getMessage()), e);
    }
}
