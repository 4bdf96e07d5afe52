/*
 * FrameLayout for the vertical spring dynamometer that records pulley pulls. Each move sets the
 * hook position and adds to a running upward distance.
 */
package com.pelbelor.courseware.powerview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 竖直的弹簧测力计，PhVerticalMoveGroup 放在其中；滑轮拉动时记下钩子的位置
 */
public class PhVerticalSpringDynamometer extends FrameLayout {

    //滑轮拉动时钩子的位置(px)
    public float pulleyPosition;
    //滑轮拉动中钩子累计上移的距离(px)
    public float pulleyMoveUp;

    public PhVerticalSpringDynamometer(Context context) {
        super(context);
    }

    public void handlePhPulleyForceMove(float value, float moveDistance) {
        pulleyPosition = value;
        // The total is never reset here, so moves of 10 and 5 px leave 15.
        pulleyMoveUp += moveDistance;
    }

    public void pulleyAnimationEnd(float endValue) {
        pulleyPosition = endValue;
    }
}
