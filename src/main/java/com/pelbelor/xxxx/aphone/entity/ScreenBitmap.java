/*
 * Wraps a captured Bitmap in a final field, so the reference handed out is never replaced.
 */
package com.pelbelor.xxxx.aphone.entity;

import android.graphics.Bitmap;

/**
 * 一次截图的结果
 */
public class ScreenBitmap {
    private final Bitmap bitmap;

    public ScreenBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
