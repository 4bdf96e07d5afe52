/*
 * Records touch positions into one Path and redraws it as a 12-pixel black stroke with round caps
 * and joins. A DOWN starts a new subpath and every other event extends it with a line, so strokes
 * pile up for the life of the view.
 */
package com.pelbelor.xxxx.aphone.ui.signature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写板：手指划过的轨迹画成黑色笔画
 */
public class SignaturePad extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Starting a subpath on DOWN keeps separate strokes from being joined.
            path.moveTo(event.getX(), event.getY());
        } else {
            // UP and CANCEL also add a final segment to their position.
            path.lineTo(event.getX(), event.getY());
        }
        invalidate();
        // Returning true claims the gesture so move events keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
