/*
 * Text view that draws two vertical and two horizontal semi-transparent white lines, splitting
 * itself into a three-by-three grid, then lets normal text drawing run on top.
 */
package com.pelbelor.xxxx.aphone.ui.ai;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 拍照提示文字，铺在预览上并画出九宫格线，便于把作业拍正
 */
public class CameraGridTextView extends AppCompatTextView {
    private final Paint gridPaint = new Paint();

    public CameraGridTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        gridPaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        for (int i = 1; i < 3; i++) {
            // For i = 1 and 2 the lines fall at one third and two thirds of each side; on a
            // 300-pixel-wide view that is x = 100 and x = 200.
            canvas.drawLine(width * i / 3f, 0, width * i / 3f, height, gridPaint);
            canvas.drawLine(0, height * i / 3f, width, height * i / 3f, gridPaint);
        }
        // Calling super after the grid puts the text above the lines.
        super.onDraw(canvas);
    }
}
