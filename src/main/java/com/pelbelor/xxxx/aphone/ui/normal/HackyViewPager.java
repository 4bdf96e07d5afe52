/*
 * ViewPager with two switches: pagingEnabled turns off finger paging by refusing both touch hooks,
 * and pagingScroll decides whether setCurrentItem(int) animates. An IllegalArgumentException
 * thrown while intercepting is caught and treated as not intercepting.
 */
package com.pelbelor.xxxx.aphone.ui.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止滑动翻页的 ViewPager；拦截触摸时吞掉多指缩放引起的 IllegalArgumentException
 */
public class HackyViewPager extends ViewPager {

    private boolean pagingEnabled = true;
    private boolean pagingScroll = true;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 是否允许手指滑动翻页 */
    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    /** 代码翻页时是否带滑动动画 */
    public void setPagingScroll(boolean scroll) {
        pagingScroll = scroll;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument form is redirected; setCurrentItem(int, boolean) still uses the
        // caller's flag.
        super.setCurrentItem(item, pagingScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, the parent class never sees touches while paging is off.
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
