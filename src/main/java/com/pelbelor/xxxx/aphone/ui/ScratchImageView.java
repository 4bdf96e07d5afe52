/*
 * Scratch card over an image: an off-screen gray bitmap covers the view and is drawn on top of the
 * image. Each touch event clears a circle in that bitmap with a CLEAR transfer mode, so the image
 * below shows through where the finger has passed.
 */
package com.pelbelor.xxxx.aphone.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 刮刮卡：图片上盖一层灰色涂层，手指划过的地方刮开露出图片
 */
public class ScratchImageView extends AppCompatImageView {

    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap cover;
    private Canvas coverCanvas;

    public ScratchImageView(Context context) {
        this(context, null);
    }

    public ScratchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR makes the drawn pixels fully transparent instead of painting a color.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // The cover is rebuilt on every size change, so a resize brings back a full gray layer
            // and earlier scratches are lost.
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            coverCanvas.drawColor(Color.GRAY);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first size change there is no cover, so touches get the normal handling.
        if (coverCanvas == null) {
            return super.onTouchEvent(event);
        }
        // Each event clears a circle whose radius is one twelfth of the width, so 50 pixels on a
        // 600-pixel-wide view.
        coverCanvas.drawCircle(event.getX(), event.getY(), getWidth() / 12f, eraser);
        invalidate();
        // Consumes every touch so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }
}
