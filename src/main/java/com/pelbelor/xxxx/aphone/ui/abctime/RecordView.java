/*
 * Round record button drawn in code: red while pressed or selected, the base color otherwise.
 */
package com.pelbelor.xxxx.aphone.ui.abctime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 跟读录音按钮：圆形按钮，按下（录音中）变红
 */
public class RecordView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so a touch sets the pressed state.
        setClickable(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressed and selected changes refresh the drawable state, so redraw here to update the
        // color.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(isPressed() || isSelected() ? Color.RED : Color.rgb(0x4c, 0xaf, 0x50));
        // Centered circle whose diameter is the shorter side.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
