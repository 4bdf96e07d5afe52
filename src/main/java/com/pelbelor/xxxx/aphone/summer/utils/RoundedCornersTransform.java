/*
 * A Glide bitmap transformation that rounds corners with TransformationUtils.roundedCorners,
 * reusing bitmaps from the pool; the radius is converted from dp to pixels once, in the
 * constructor.
 */
package com.pelbelor.xxxx.aphone.summer.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆角图片，圆角半径以 dp 计
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final int radius;

    public RoundedCornersTransform(Context context, int radiusDp) {
        radius = DisplayUtil.dp2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the bitmap keeps its size and only its corners
        // change.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Putting the pixel radius into the key keeps disk-cached results for different radii
        // apart.
        messageDigest.update(("RoundedCornersTransform" + radius).getBytes(Charset.forName("UTF-8")));
    }
}
