/*
 * ViewPager that returns false from both touch hooks, so swipes never turn pages and are never
 * taken from children; pages change only through calls such as setCurrentItem.
 */
package com.pelbelor.xxxx.aphone.ui.chinese;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能手势滑动的 ViewPager：只由代码翻页
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
