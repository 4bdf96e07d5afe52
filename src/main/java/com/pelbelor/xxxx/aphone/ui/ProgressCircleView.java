/*
 * Circular progress view that takes a percentage from 0 to 100 and passes ProgressArc the same
 * value divided by 100.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 课程加载的圆形进度：进度按百分比（0~100）给出，画法同 ProgressArc
 */
public class ProgressCircleView extends ProgressArc {

    public ProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setProgress(float progress) {
        // Example: 45 becomes 0.45 before ProgressArc draws it.
        super.setProgress(progress / 100f);
    }
}
