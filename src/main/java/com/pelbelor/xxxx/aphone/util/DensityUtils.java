/*
 * Converts dp to pixels with the screen density. Adding 0.5 rounds positive results, so 3 dp at
 * 1.5 gives 4.5+0.5=5.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;

/**
 * 单位换算
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
