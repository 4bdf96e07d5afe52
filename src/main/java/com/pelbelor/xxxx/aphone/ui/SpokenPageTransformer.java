/*
 * Page transformer for ViewPager that shrinks pages toward 0.85 as they move away from the center.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 口语课程卡片：两侧的卡片缩小到 0.85
 */
public class SpokenPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Example: position 0.5 gives 0.925; from position 1 outward it stays at 0.85.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
