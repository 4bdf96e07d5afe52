/*
 * Small helpers: a null-or-empty check, the screen width in pixels and a short Toast.
 */
package com.pelbelor.fep.aphone.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 常用小工具
 */
public class CommonUtils {

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as not empty.
        return text == null || text.length() == 0;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void toast(Context context, String msg) {
        // Same as showToast.
        showToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
