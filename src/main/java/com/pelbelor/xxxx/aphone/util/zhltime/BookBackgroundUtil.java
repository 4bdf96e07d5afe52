/*
 * Scales the cover to one pixel with filtering to approximate its average color, then lowers its
 * HSV value by 20% (e.g. 0.5 becomes 0.4) and sets that color as the view's background; a null
 * bitmap or view does nothing.
 */
package com.pelbelor.xxxx.aphone.util.zhltime;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

/**
 * 用封面的平均颜色（调暗）作推荐书背景
 */
public class BookBackgroundUtil {

    public static void applyBackground(Bitmap bitmap, View view) {
        if (bitmap == null || view == null) {
            return;
        }
        Bitmap one = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        int color = one.getPixel(0, 0);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * 0.8f;
        view.setBackgroundColor(Color.HSVToColor(hsv));
    }
}
