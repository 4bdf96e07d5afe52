/*
 * Small helpers for the doodle views: dp to pixels, and closing a stream while ignoring its
 * IOException.
 */
package com.pelbelor.xxxx.aphone.common.widget.doodle.util;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

/**
 * 涂鸦工具
 */
public class DoodleUtils {

    /**
     * Adds 0.5 before truncating to round, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
