/*
 * A doodle color that is either a solid ARGB value or a bitmap used as a repeating texture; config
 * applies it to a Paint, and copy makes a new instance of the same kind.
 */
package com.pelbelor.xxxx.aphone.common.widget.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import doodlecore.DoodleColorSpec;

/**
 * 纯色，或以图片为纹理
 */
public class DoodleColor implements DoodleColorSpec {

    private final int color;
    private final Bitmap bitmap;

    public DoodleColor(int color) {
        this.color = color;
        this.bitmap = null;
    }

    public DoodleColor(Bitmap bitmap) {
        this.color = 0;
        this.bitmap = bitmap;
    }

    public int getColor() {
        return color;
    }

    @Override
    public void config(Paint paint) {
        // The solid branch clears the shader first, because a shader left on the Paint would take
        // the place of the color.
        if (bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            paint.setShader(null);
            paint.setColor(color);
        }
    }

    @Override
    public DoodleColor copy() {
        // The new instance shares the same Bitmap reference; only the wrapper is new.
        return bitmap != null ? new DoodleColor(bitmap) : new DoodleColor(color);
    }
}
