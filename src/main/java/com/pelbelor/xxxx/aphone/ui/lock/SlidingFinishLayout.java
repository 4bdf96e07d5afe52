/*
 * Takes a rightward drag away from the children once it passes 20 pixels and follows the finger
 * with translationX. On release, the layout either finishes the host Activity or animates back to
 * 0.
 */
package com.pelbelor.xxxx.aphone.ui.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 锁屏页外层：向右滑动超过三分之一宽度松手即关闭所在页面，否则弹回
 */
public class SlidingFinishLayout extends RelativeLayout {

    private float downX;

    public SlidingFinishLayout(Context context) {
        super(context);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
        }
        // Only rightward moves of more than 20 raw pixels are taken, so taps and small movements
        // still reach the children.
        return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getRawX() - downX > 20;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves, which would skew local x;
        // leftward drags are clamped to 0.
        float dx = Math.max(0, event.getRawX() - downX);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(dx);
                break;
            default:
                // Any action other than DOWN or MOVE, such as UP or CANCEL, ends the drag. On a
                // 900-pixel-wide layout, a drag of more than 300 pixels finishes the page. If the
                // context is not an Activity, the layout always springs back.
                if (dx > getWidth() / 3f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    animate().translationX(0);
                }
                break;
        }
        return true;
    }
}
