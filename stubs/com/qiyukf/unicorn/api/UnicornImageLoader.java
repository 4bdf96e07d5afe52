/*
 * Stand-in for the Qiyu customer-service SDK's image loader hook (not served here): the app hands
 * the SDK an implementation that loads an image by uri, at once from memory or later to a listener.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
