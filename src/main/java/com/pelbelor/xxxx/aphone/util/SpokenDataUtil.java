/*
 * Holds the page's activity until release drops the reference when the page is destroyed.
 */
package com.pelbelor.xxxx.aphone.util;

import android.app.Activity;

/**
 * 口语页面的数据：随页面创建，页面销毁时释放
 */
public class SpokenDataUtil {
    private Activity activity;

    public SpokenDataUtil(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        activity = null;
    }
}
