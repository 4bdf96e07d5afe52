/*
 * Score gauge: a gray 270-degree arc with a colored arc over it that grows with currentValues over
 * maxValues, and the current value written as an integer in the middle.
 */
package com.pelbelor.xxxx.aphone.ui.abctime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 弧形得分条：270 度的底弧上按 当前值/最大值 画出进度，中间写当前值
 */
public class ColorArcProgressBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxValues = 100f;
    private float currentValues;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(12);
        bgPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12);
        arcPaint.setColor(Color.rgb(0xff, 0xc1, 0x07));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36);
    }

    public void setMaxValues(float maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(float currentValues) {
        this.currentValues = currentValues;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by the 12-pixel stroke width so the stroke stays inside the view.
        oval.set(12, 12, getWidth() - 12, getHeight() - 12);
        // Starts at 135 degrees, the lower left, and sweeps clockwise over the top to 45 degrees,
        // leaving a gap at the bottom.
        canvas.drawArc(oval, 135, 270, false, bgPaint);
        // A maximum of zero or less draws no progress; 60 of 100 sweeps 162 degrees.
        canvas.drawArc(oval, 135, maxValues <= 0 ? 0 : 270 * currentValues / maxValues, false, arcPaint);
        // The value is truncated, so 59.9 shows as 59; y is the text baseline, so the text sits
        // just above the center.
        canvas.drawText(String.valueOf((int) currentValues), getWidth() / 2f, getHeight() / 2f, textPaint);
    }
}
