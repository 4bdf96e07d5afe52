/*
 * Draws an optional centered icon and over it an arc, or a pie, from the top clockwise in
 * proportion to progress; each setter stores a value and calls invalidate, so onDraw repaints with
 * it.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放/录音按钮外圈的进度弧：从顶部顺时针画出 progress 所占的弧
 */
public class ProgressArc extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private float lineWidth;
    private int interval;
    private android.graphics.drawable.Drawable foreground;

    public ProgressArc(Context context) {
        this(context, null);
    }

    public ProgressArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
    }

    /** 进度 0~1 */
    public void setProgress(float progress) {
        // Clamped to 0..1: 1.4 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0, Math.min(progress, 1));
        invalidate();
    }

    /** animate 为 true 时是播放中的连续更新 */
    public void setProgress(float progress, boolean animate) {
        setProgress(progress);
    }

    /** 弧线中间的图标（播放/暂停） */
    public void setForegroundResource(int resId) {
        foreground = getResources().getDrawable(resId);
        invalidate();
    }

    public void setLineWidthDP(int dp) {
        lineWidth = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    /** 图标与弧线之间的间隔（像素，负数时图标压到弧线上） */
    public void setIntervalPX(int px) {
        interval = px;
        invalidate();
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** 0 只画弧线，其他画扇形 */
    public void setStyle(int style) {
        paint.setStyle(style == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a set line width the stroke is a twelfth of the shorter side, e.g. 10px for a
        // 120x120 view.
        float stroke = lineWidth > 0 ? lineWidth : Math.min(getWidth(), getHeight()) / 12f;
        if (foreground != null) {
            // With interval 0 the icon fills the view; otherwise it is inset by stroke plus
            // interval, e.g. 10 + 4 = 14 gives bounds 14..106 on 120px, and a negative result is
            // clamped to 0.
            int inset = Math.max(0, interval == 0 ? 0 : (int) stroke + interval);
            foreground.setBounds(inset, inset, getWidth() - inset, getHeight() - inset);
            foreground.draw(canvas);
        }
        paint.setStrokeWidth(stroke);
        // The oval is inset by a full stroke and the stroke is centered on it, so half a stroke
        // width stays clear at the edge.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // -90 degrees is the top, and progress 0.25 sweeps 90 degrees to the right side; the
        // center is joined only in FILL style, which draws a pie.
        canvas.drawArc(oval, -90, 360 * progress, paint.getStyle() == Paint.Style.FILL, paint);
    }
}
