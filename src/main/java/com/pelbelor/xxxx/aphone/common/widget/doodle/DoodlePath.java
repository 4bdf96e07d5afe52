/*
 * One freehand stroke, kept as a Path in bitmap pixels plus a bounding box for hit tests.
 * DoodleController creates it on touch down and extends it with lineTo. draw paints it with round
 * caps and joins, and size or color changes are announced to the registered item listeners.
 */
package com.pelbelor.xxxx.aphone.common.widget.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

import doodlecore.DoodleColorSpec;
import doodlecore.DoodleItemListener;
import doodlecore.DoodleItemState;
import doodlecore.DoodlePenSpec;
import doodlecore.DoodleShapeSpec;

/**
 * 一笔手绘：点以图片像素记；橡皮擦用原图作纹理，擦回原图
 */
public class DoodlePath implements DoodleItemState {

    private final DoodlePenSpec pen;
    private final DoodleShapeSpec shape;
    private final Bitmap source;
    private DoodleColorSpec color;
    private float size;
    private final Path path = new Path();
    private final RectF bounds = new RectF();
    private final List<DoodleItemListener> listeners = new ArrayList<>();

    public DoodlePath(DoodlePenSpec pen, DoodleShapeSpec shape, DoodleColorSpec color, float size, Bitmap source, float x, float y) {
        this.pen = pen;
        this.shape = shape;
        this.color = color;
        this.size = size;
        this.source = source;
        path.moveTo(x, y);
        // 只点一下也画出一个点
        path.lineTo(x, y);
        // The box starts as a zero-size rectangle at the first point and only grows through union
        // in lineTo.
        bounds.set(x, y, x, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
        bounds.union(x, y);
    }

    public DoodleShapeSpec getShape() {
        return shape;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size);
        // The eraser samples the original image at the same bitmap coordinates the path uses, so
        // erased areas show the picture underneath; the color is ignored for this pen.
        if (pen == DoodlePen.ERASER) {
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            color.config(paint);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean contains(float x, float y) {
        // A rough hit test on the bounding box widened by half the stroke width, not on the line
        // itself. With size 10 and bounds 100..200 in x, any x from 95 to 205 counts.
        float half = size / 2;
        return x >= bounds.left - half && x <= bounds.right + half && y >= bounds.top - half && y <= bounds.bottom + half;
    }

    @Override
    public DoodlePenSpec getPen() {
        return pen;
    }

    @Override
    public DoodleColorSpec getColor() {
        return color;
    }

    @Override
    public void setColor(DoodleColorSpec color) {
        this.color = color;
        notifyChanged(PROPERTY_COLOR);
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
        notifyChanged(PROPERTY_SIZE);
    }

    private void notifyChanged(int id) {
        // Listeners are called from a copy of the list, so one may remove itself during its
        // callback.
        for (DoodleItemListener listener : new ArrayList<>(listeners)) {
            listener.onPropertyChanged(id);
        }
    }

    @Override
    public void addItemListener(DoodleItemListener listener) {
        // Adding the same listener twice registers it once.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void removeItemListener(DoodleItemListener listener) {
        listeners.remove(listener);
    }
}
