/*
 * Image loader for the picture selector, backed by Glide. The lazily created single instance is
 * also used by the selected-images adapter.
 */
package com.pelbelor.xxxx.aphone.util.imageselect;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 相册选择器的图片加载：用 Glide
 */
public class PictureImageEngine implements ImageEngine {
    private static PictureImageEngine instance;

    public static PictureImageEngine getInstance() {
        if (instance == null) {
            instance = new PictureImageEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }
}
