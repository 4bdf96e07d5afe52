/*
 * Image view that shrinks to 92 percent while pressed and returns to full size when released.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 按下时缩小、松开恢复的图片
 */
public class ScaleDraweeView extends SimpleDraweeView {

    private static final float PRESSED_SCALE = 0.92f;

    public ScaleDraweeView(Context context) {
        super(context);
    }

    public ScaleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // The scale follows the pressed state the framework sets, so it also returns to full size
        // when a press is cancelled.
        float scale = pressed ? PRESSED_SCALE : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
