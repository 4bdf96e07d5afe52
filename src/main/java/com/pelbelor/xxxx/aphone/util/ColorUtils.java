/*
 * Replaces a colour's alpha and keeps its RGB channels.
 */
package com.pelbelor.xxxx.aphone.util;

import android.graphics.Color;

/**
 * 颜色工具
 */
public class ColorUtils {

    /**
     * 给颜色换上透明度，alpha 取 0~1
     */
    public static int withAlpha(int color, float alpha) {
        // alpha is clamped to 0..1 before scaling. 0.5 gives round(127.5)=128, and 1.5 gives 255.
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }
}
