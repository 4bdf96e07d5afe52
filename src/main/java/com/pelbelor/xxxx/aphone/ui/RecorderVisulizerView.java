/*
 * Shows the most recent volume samples as vertical bars, with the newest at the right edge.
 * addVolume writes into a 20-slot ring buffer indexed by the running count next, and onDraw walks
 * back from the newest sample.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音音量波形：最近的音量值（0~100）从右往左排成竖条
 */
public class RecorderVisulizerView extends View {

    private static final int BARS = 20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] volumes = new int[BARS];
    private int next;

    public RecorderVisulizerView(Context context) {
        this(context, null);
    }

    public RecorderVisulizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
    }

    /** 追加一次音量采样 */
    public void addVolume(int volume) {
        // Clamps to 0..100; once 20 samples exist, each new one overwrites the oldest slot.
        volumes[next % BARS] = Math.max(0, Math.min(volume, 100));
        next++;
        invalidate();
    }

    /** 清空音量条 */
    public void reset() {
        // Only the count is reset; old values stay in the array, but onDraw reads no more than
        // next of them.
        next = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) BARS;
        for (int i = 0; i < BARS && i < next; i++) {
            // i = 0 is the newest sample; with next = 25, slots 4 down to 0 and then 19 down to 5
            // are read.
            int v = volumes[(next - 1 - i) % BARS];
            // Height scales with volume but never drops below 2 pixels, so silence still shows a
            // line.
            float h = Math.max(2, getHeight() * v / 100f);
            float x = getWidth() - (i + 1) * w;
            canvas.drawRect(x + w * 0.2f, (getHeight() - h) / 2, x + w * 0.8f, (getHeight() + h) / 2, paint);
        }
    }
}
