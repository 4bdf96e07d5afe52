/*
 * Clears DisplayUtil's private static lastClickTimes table through reflection. It takes no
 * arguments and must run at the start of any test that clicks views guarded by isFastClick.
 */
package com.pelbelor.xxxx.aphone.util;

import android.util.SparseLongArray;

/**
 * DisplayUtil.isFastClick 的防连点记录是进程内的静态表，按 Robolectric 的时钟记时；每个测试的时钟从头开始，
 * 上一个测试的点击会让本测试的第一次点击被当成连点。点击受它保护的视图的测试开始前先清空。
 */
public final class FastClicks {

    public static void reset() {
        try {
            // Renaming the field makes this throw AssertionError, and changing its type to
            // something other than SparseLongArray makes the cast fail.
            java.lang.reflect.Field times = DisplayUtil.class.getDeclaredField("lastClickTimes");
            times.setAccessible(true);
            ((SparseLongArray) times.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
