/*
 * Paints a word in one colour, with the mark drawable stretched across the word's width in a thin
 * strip at the top of its line.
 */
package com.pelbelor.fep.aphone.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * 重读标记：单词以给定颜色绘制，并在单词上方画出重读符号
 */
public class StressSpan extends ReplacementSpan {
    private final int color;
    private final Drawable mark;

    public StressSpan(int color, Drawable mark) {
        this.color = color;
        this.mark = mark;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int width = Math.round(paint.measureText(text, start, end));
        // The strip is a sixth of the distance from top to baseline, and at least 2 px high: top 0
        // and baseline 48 give a strip 8 px high.
        mark.setBounds((int) x, top, (int) x + width, top + Math.max(2, (y - top) / 6));
        mark.draw(canvas);
        paint.setColor(color);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
