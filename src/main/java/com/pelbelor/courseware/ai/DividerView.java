/*
 * Draws a single dashed line through the centre of the view, horizontal or vertical, styled from
 * the DividerView XML attributes. The constructor reads dash length, gap, thickness, colour and
 * orientation once into a stroke Paint, and onDraw only reuses that paint, so changing the look
 * later goes through setBgColor.
 */
package com.pelbelor.courseware.ai;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelbelor.courseware.R;

public class DividerView extends View {


    private Paint mPaint;
    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;
    private int orientation;


    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gap;
        int length;
        int thickness;
        int color;
        Resources.Theme theme = context.getTheme();
        // Attributes missing from XML take defaults: 5 px dash and gap, 3 px thickness, black,
        // horizontal. The TypedArray is recycled in finally, so it is released even if a read
        // throws.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
        try {
            gap = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashGap, 5);
            length = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashLength, 5);
            thickness = typedArray.getDimensionPixelSize(R.styleable.DividerView_dashThickness, 3);
            color = typedArray.getColor(R.styleable.DividerView_divider_line_color, Color.BLACK);
            orientation = typedArray.getInt(R.styleable.DividerView_divider_orientation, ORIENTATION_HORIZONTAL);
        } finally {
            typedArray.recycle();
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(thickness);
        // The intervals alternate on and off: length pixels are drawn, then gap pixels are
        // skipped, starting at phase 0.
        DashPathEffect e = new DashPathEffect(new float[]{length, gap}, 0);
        mPaint.setPathEffect(e);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any orientation value other than 0 draws a vertical line.
        if (orientation == ORIENTATION_HORIZONTAL) {
            canvas.drawLine(0, getHeight() * 0.5f, getWidth(), getHeight() * 0.5f, mPaint);
        } else {
            canvas.drawLine(getWidth() * 0.5f, 0, getWidth() * 0.5f, getHeight(), mPaint);
        }
    }

    /**
     * Changes the colour of the dashed line's paint and invalidates, so the next onDraw repaints
     * with it.
     */
    public void setBgColor(@NonNull int color){
        mPaint.setColor(color);
        invalidate();
    }
}
