/*
 * LinearLayout that clips its children to a rectangle whose top two corners are rounded.
 * onSizeChanged rebuilds the clip path for each new size, and dispatchDraw applies that path
 * around the drawing of the children.
 */
package com.pelbelor.courseware;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 上边两个角为圆角的 LinearLayout（课件底部弹出面板），内容按圆角裁剪
 */
public class PPTRoundTopCornerLinearLayout extends LinearLayout {

    private final Path clip = new Path();

    public PPTRoundTopCornerLinearLayout(Context context) {
        super(context);
    }

    public PPTRoundTopCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float r = 16 * getResources().getDisplayMetrics().density;
        clip.reset();
        // Radii are x,y pairs for top-left, top-right, bottom-right and bottom-left. At density 2,
        // r is 32 px on the top corners, and the bottom corners stay square.
        clip.addRoundRect(new RectF(0, 0, w, h), new float[]{r, r, r, r, 0, 0, 0, 0}, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
