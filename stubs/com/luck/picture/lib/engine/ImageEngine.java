/*
 * Stand-in for PictureSelector's image engine hook (the picker library is not served here): the
 * picker asks the app to load each picture into a view.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * The library's engine also has methods for folder, grid and gif images, which this interface
 * leaves out.
 */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
