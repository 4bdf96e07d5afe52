/*
 * ViewPager that treats an IllegalArgumentException thrown during touch interception as not
 * intercepting.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 结果页的 ViewPager：子页面多指缩放时 ViewPager 抛出的 IllegalArgumentException 在此吞掉
 */
public class ZHLViewPager extends ViewPager {

    public ZHLViewPager(Context context) {
        super(context);
    }

    public ZHLViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
