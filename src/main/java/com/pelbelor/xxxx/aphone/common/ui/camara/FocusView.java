/*
 * Draws a green, 4-pixel, unfilled square centred in the view, with a side equal to half the
 * view's shorter dimension.
 */
package com.pelbelor.xxxx.aphone.common.ui.camara;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍照对焦框：居中画一个方形框
 */
public class FocusView extends View {

    /**
     * The Paint is created once and reused, so no allocation happens in each onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 400x800 view gives half = 100 and a centre of (200,400), so the rectangle
        // is 100,300 to 300,500; a zero-size view draws nothing visible.
        float half = Math.min(getWidth(), getHeight()) / 4f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
    }
}
