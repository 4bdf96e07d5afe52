/*
 * Image view with a movable crop frame kept in view coordinates. The frame starts as a band 80%
 * wide and 40% tall centred in the view. It is dragged by touch within the view bounds, dimmed
 * outside in onDraw, and can be clamped to the shown image with confirmCrop. getCroppedImage maps
 * the frame back through the inverse image matrix to bitmap pixels and cuts that piece out.
 */
package com.pelbelor.xxxx.aphone.ui.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 裁剪图片：图片上画出裁剪框，框外变暗，手指拖动可移动裁剪框
 */
public class CropImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    /**
     * Last touch position, updated on every event so each move applies only the change since the
     * previous event.
     */
    private float lastX;
    private float lastY;
    // 换图时是否保留上次的裁剪框
    private boolean recordLastCrop = true;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change resets the frame; for example, a 1000x2000 view gives a frame from (100,
        // 600) to (900, 1400).
        frame.set(w * 0.1f, h * 0.3f, w * 0.9f, h * 0.7f);
    }

    public void setRecordLastCrop(boolean record) {
        recordLastCrop = record;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // When false, a new image also resets the frame to the default band; when true, the frame
        // stays where the user left it.
        if (!recordLastCrop) {
            int w = getWidth();
            int h = getHeight();
            frame.set(w * 0.1f, h * 0.3f, w * 0.9f, h * 0.7f);
        }
    }

    /**
     * 图片在视图中显示的范围
     */
    private RectF imageRect() {
        // Maps the drawable bounds through the image matrix and adds padding; callers must make
        // sure a drawable is set.
        RectF rect = new RectF(getDrawable().getBounds());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    /**
     * 确定裁剪框：收进图片显示范围之内
     */
    public void confirmCrop() {
        if (getDrawable() == null || getWidth() == 0) return;
        // intersect shrinks the frame to the overlap and returns false, leaving the frame
        // unchanged, when there is no overlap; in that case the frame becomes the whole image
        // rect.
        if (!frame.intersect(imageRect())) frame.set(imageRect());
        invalidate();
    }

    /**
     * 裁剪框内的原图部分；视图还没摆好时为整张图
     */
    public Bitmap getCroppedImage() {
        if (!(getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        if (getWidth() == 0) return bitmap;
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF crop = new RectF(frame);
        // Padding is removed before the inverse mapping because the image matrix maps drawable
        // coordinates into the padded content area.
        crop.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(crop);
        // Values are rounded and clamped to the bitmap; for example, a mapped span of -3.4 to
        // 250.6 becomes left 0 and right 251.
        int left = Math.max(0, Math.round(crop.left));
        int top = Math.max(0, Math.round(crop.top));
        int right = Math.min(bitmap.getWidth(), Math.round(crop.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(crop.bottom));
        // An empty or inverted result falls back to the whole bitmap.
        if (right <= left || bottom <= top) return bitmap;
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Clamps each step so the frame stays inside the view; with frame.left at 10, a move
            // of -30 is cut to -10.
            float dx = Math.max(-frame.left, Math.min(event.getX() - lastX, getWidth() - frame.right));
            float dy = Math.max(-frame.top, Math.min(event.getY() - lastY, getHeight() - frame.bottom));
            frame.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        // Consuming every event, including DOWN, is what makes the move events keep arriving.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // clipOutRect needs API 26. Everything outside the frame gets the translucent black fill,
        // then the border is drawn after restore, without the clip.
        canvas.clipOutRect(frame);
        canvas.drawColor(0x88000000);
        canvas.restore();
        canvas.drawRect(frame, paint);
    }
}
