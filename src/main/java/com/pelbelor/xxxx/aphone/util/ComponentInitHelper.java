/*
 * Passes the context to RichText.initCacheDir so the library has a cache directory.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;

import com.zzhoujay.richtext.RichText;

/**
 * 首页用到的组件初始化
 */
public class ComponentInitHelper {

    public static void init(Context context) {
        RichText.initCacheDir(context);
    }
}
