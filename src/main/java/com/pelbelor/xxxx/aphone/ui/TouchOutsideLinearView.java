/*
 * LinearLayout that hands touches it handles itself to the view set by setView, so touches outside
 * that view's bounds still reach it.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 画廊式 ViewPager 的外层：落在 ViewPager 之外（两侧露出的页面上）的触摸也交给它
 */
public class TouchOutsideLinearView extends LinearLayout {

    private View view;

    public TouchOutsideLinearView(Context context) {
        super(context);
    }

    public TouchOutsideLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(View view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches no child consumed arrive here; the event is passed on unchanged, with
        // coordinates in this layout's space, not the target's.
        if (view != null) {
            return view.dispatchTouchEvent(event);
        }
        // Without a target it behaves as a plain LinearLayout.
        return super.onTouchEvent(event);
    }
}
