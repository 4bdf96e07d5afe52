/*
 * Thin wrappers over DisplayUtil, except px2dp, which divides by screen density and rounds: 75 px
 * at density 2.0 gives 37.5 + 0.5, truncated to 38 dp.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;

/**
 * 尺寸换算和快速点击判断
 */
public class UiUtil {

    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static boolean isFastClick(int id, long interval) {
        return DisplayUtil.isFastClick(id, interval);
    }
}
