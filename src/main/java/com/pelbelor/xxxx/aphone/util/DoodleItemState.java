/*
 * Writes a caught exception with its stack trace to the error log under one fixed tag.
 */
package com.pelbelor.xxxx.aphone.util;

import android.util.Log;

/**
 * 记下处理中捕获的异常
 */
public class DoodleItemState {

    public static void logException(Exception e) {
        Log.e("DoodleItemState", "caught", e);
    }
}
