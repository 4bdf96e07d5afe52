/*
 * Loads a URL into an ImageView through Glide, bound to the given context's lifecycle.
 */
package com.pelbelor.xxxx.aphone.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class ImageLoader {
    public static void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
