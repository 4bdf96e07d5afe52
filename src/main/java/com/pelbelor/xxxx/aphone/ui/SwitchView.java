/*
 * Toggle switch whose click only asks the listener to open or close it; the drawn state changes
 * only when setOpened is called, so the owner decides whether the request takes effect.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击只通知监听（打开或关闭），状态由 setOpened 设置
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void onOpened(View view);

        void onClosed(View view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                // Requests the opposite of the current state, so a tap while opened asks to close.
                if (opened) {
                    listener.onClosed(this);
                } else {
                    listener.onOpened(this);
                }
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(opened ? Color.parseColor("#FF5EA900") : Color.LTGRAY);
        // The track is a pill whose corner radius is half the height.
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The thumb sits at the right end when opened and at the left end when closed, with a
        // radius 2 pixels less than half the height.
        canvas.drawCircle(opened ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, paint);
    }
}
