/*
 * ViewPager that installs a page transformer which shrinks the side pages and keeps the centered
 * page at full size.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 画廊式 ViewPager：两侧露出的页面缩小，居中的页面原大
 */
public class ScaleViewPager extends ViewPager {

    private static final float MIN_SCALE = 0.85f;

    public ScaleViewPager(Context context) {
        this(context, null);
    }

    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, (page, position) -> {
            // Scale falls linearly with distance from the center: position 0 gives 1, 0.5 gives
            // 0.925, and 1 or more stays at 0.85.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
            page.setScaleX(scale);
            page.setScaleY(scale);
        });
    }
}
