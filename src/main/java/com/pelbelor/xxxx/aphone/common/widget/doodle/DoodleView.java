/*
 * A View that shows one image scaled to fit and centered, lets the user zoom about the view
 * center, and stores items in the image's own pixel coordinates. Touch reaches DoodleController
 * only after drawing is enabled and a detector is attached. The controller reads pen, color, size
 * and mode from here and hands back the in-progress stroke and the finished items. items and
 * redoItems act as the undo and redo stacks.
 */
package com.pelbelor.xxxx.aphone.common.widget.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import doodlecore.Doodle;
import doodlecore.DoodleColorSpec;
import doodlecore.DoodleItemSpec;
import doodlecore.DoodlePenSpec;
import doodlecore.DoodleShapeSpec;

/**
 * 涂鸦板：图片按比例居中显示，笔迹以图片像素记录，getDoodleBitmap 把笔迹画到图片上
 */
public class DoodleView extends View implements Doodle {

    /**
     * Never replaced after construction; every item coordinate is a pixel of this bitmap.
     */
    private final Bitmap bitmap;
    private final DoodleInitListener initListener;
    private final List<DoodleItemSpec> items = new ArrayList<>();
    private final List<DoodleItemSpec> redoItems = new ArrayList<>();

    private DoodlePenSpec pen = DoodlePen.BRUSH;
    private DoodleShapeSpec shape = DoodleShape.HAND_WRITE;
    private DoodleColorSpec color = new DoodleColor(Color.RED);
    private float size;
    private boolean editMode;
    private boolean drawingEnabled;
    /**
     * Defaults to true, which turns off both the touch clamping in DoodleController and the clip
     * in onDraw.
     */
    private boolean isDrawableOutside = true;
    private float zoomerScale;
    private float minScale = 0.25f;
    private float maxScale = 5f;
    private float scale = 1f;
    private DoodleTouchDetector touchDetector;
    // 正在画的一笔
    private DoodleItemSpec drawingItem;
    /**
     * Set on the first non-zero layout, so the default size and onReady happen only once.
     */
    private boolean ready;

    // 图片适应视图的缩放和居中偏移
    private float fitScale = 1f;
    private float fitX;
    private float fitY;

    /**
     * unsafe 为 true 时直接使用传入的图片（调用方不得再改动或回收它），否则先复制一份
     */
    public DoodleView(Context context, Bitmap bitmap, boolean unsafe, DoodleInitListener initListener) {
        super(context);
        // The copy is immutable; strokes are only drawn over it, never written into it.
        this.bitmap = unsafe ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        this.initListener = initListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) return;
        // Fits the whole image inside the view. A 1080×1920 view and an 800×600 image give
        // fitScale min(1.35, 3.2) = 1.35, fitX 0 and fitY (1920 − 810) / 2 = 555.
        fitScale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        fitX = (w - bitmap.getWidth() * fitScale) / 2;
        fitY = (h - bitmap.getHeight() * fitScale) / 2;
        if (!ready) {
            ready = true;
            // The default pen width is set here because the unit depends on fitScale.
            size = 6 * getUnitSize();
            if (initListener != null) initListener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // User zoom is applied about the view center, then the fit offset and scale, so the image
        // sits at (0, 0) and items draw in bitmap pixels.
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(scale, scale);
        canvas.translate(-getWidth() / 2f + fitX, -getHeight() / 2f + fitY);
        canvas.scale(fitScale, fitScale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The clip comes after the image, so it limits only the items.
        if (!isDrawableOutside) canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (DoodleItemSpec item : items) item.draw(canvas);
        if (drawingItem != null) drawingItem.draw(canvas);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both enableDrawing(true) and setDefaultTouchDetector are needed; otherwise normal View
        // handling applies.
        if (drawingEnabled && touchDetector != null) {
            return touchDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 视图坐标换成图片像素
     */
    public float toBitmapX(float x) {
        // Inverts the onDraw transforms. With width 1080, scale 2, fitX 0 and fitScale 1.35, a
        // touch at x 540 gives ((540 − 540) / 2 + 540 − 0) / 1.35 = 400, the middle of an
        // 800-pixel image.
        return ((x - getWidth() / 2f) / scale + getWidth() / 2f - fitX) / fitScale;
    }

    public float toBitmapY(float y) {
        return ((y - getHeight() / 2f) / scale + getHeight() / 2f - fitY) / fitScale;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 原图加上所有笔迹
     */
    public Bitmap getDoodleBitmap() {
        // Draws finished items only, not a stroke in progress, at the image's own resolution
        // regardless of zoom.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (DoodleItemSpec item : items) item.draw(canvas);
        return result;
    }

    public void setDefaultTouchDetector(DoodleTouchDetector detector) {
        touchDetector = detector;
    }

    public void enableDrawing(boolean enable) {
        drawingEnabled = enable;
    }

    /**
     * 编辑模式：点击选中已画的条目，而不是画新的一笔
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        invalidate();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isDrawableOutside() {
        return isDrawableOutside;
    }

    void setDrawingItem(DoodleItemSpec item) {
        drawingItem = item;
        invalidate();
    }

    public float getDoodleScale() {
        return scale;
    }

    public void setDoodleScale(float scale) {
        // Clamped to minScale..maxScale, e.g. 0.1 becomes 0.25 with the defaults.
        this.scale = Math.max(minScale, Math.min(maxScale, scale));
        invalidate();
    }

    @Override
    public float getUnitSize() {
        // One dp of screen in bitmap pixels at fit size, ignoring zoom. Density 3 and fitScale
        // 1.35 give about 2.22, so the default 6 units is about 13.3 pixels.
        return getResources().getDisplayMetrics().density / fitScale;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public DoodlePenSpec getPen() {
        return pen;
    }

    @Override
    public void setPen(DoodlePenSpec pen) {
        this.pen = pen;
    }

    @Override
    public DoodleShapeSpec getShape() {
        return shape;
    }

    @Override
    public void setShape(DoodleShapeSpec shape) {
        this.shape = shape;
    }

    @Override
    public DoodleColorSpec getColor() {
        return color;
    }

    @Override
    public void setColor(DoodleColorSpec color) {
        this.color = color;
    }

    @Override
    public void setZoomerScale(float scale) {
        zoomerScale = scale;
    }

    public float getZoomerScale() {
        return zoomerScale;
    }

    @Override
    public void setIsDrawableOutside(boolean isDrawableOutside) {
        this.isDrawableOutside = isDrawableOutside;
    }

    @Override
    public void setDoodleMinScale(float minScale) {
        this.minScale = minScale;
        // Re-applies the clamp so the current zoom obeys the new bound at once.
        setDoodleScale(scale);
    }

    @Override
    public void setDoodleMaxScale(float maxScale) {
        this.maxScale = maxScale;
        setDoodleScale(scale);
    }

    public List<DoodleItemSpec> getItems() {
        return items;
    }

    @Override
    public void addItem(DoodleItemSpec item) {
        items.add(item);
        // A new item empties the redo stack, so redo cannot bring back strokes undone before it.
        redoItems.clear();
        invalidate();
    }

    @Override
    public boolean undo() {
        if (items.isEmpty()) return false;
        // redo takes from the end of redoItems, so the most recently undone item comes back first
        // and the original order is restored.
        redoItems.add(items.remove(items.size() - 1));
        invalidate();
        return true;
    }

    @Override
    public boolean redo(int count) {
        int done = 0;
        // Stops early when redoItems runs out; the result is false if nothing moved, e.g. for
        // count 0 or an empty stack.
        while (done < count && !redoItems.isEmpty()) {
            items.add(redoItems.remove(redoItems.size() - 1));
            done++;
        }
        invalidate();
        return done > 0;
    }

    public void clear() {
        items.clear();
        redoItems.clear();
        invalidate();
    }

    public int getItemCount() {
        return items.size();
    }

    public int getRedoItemCount() {
        return redoItems.size();
    }
}
