/*
 * A page transformer that leaves pages at rest or to the left unchanged, and fades and shrinks
 * pages coming in from the right.
 */
package com.pelbelor.fep.aphone.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 景深翻页：右侧的页面随离开距离变淡、缩小到 0.75
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        if (position <= 0 || position >= 1) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else {
            page.setAlpha(1 - position);
            // This translation cancels the normal slide, so the page stays in place while it
            // fades. At position 0.5 the alpha is 0.5 and the scale is 0.75 + 0.25 * 0.5 = 0.875.
            page.setTranslationX(page.getWidth() * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
