/*
 * Adapts Fresco's image pipeline to the UnicornImageLoader interface. loadImage fetches and
 * decodes an image asynchronously and receives the result on the UI thread. It copies the bitmap
 * at once, has an AsyncTask convert the copy to RGB_565 off the UI thread, and reports to the
 * listener on the UI thread. loadImageSync never waits for the network or disk: it serves only
 * bitmaps already in the memory cache and returns null otherwise. Both methods resize only when
 * width and height are both positive.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class FrescoImageLoader implements UnicornImageLoader {
    private Context appContext;

    public FrescoImageLoader(Context context) {
        // The application context is kept so the loader does not hold on to an Activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
        if (width > 0 && height > 0) {
            requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        final ImageRequest request = requestBuilder.build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // UiThreadImmediateExecutorService runs these callbacks on the main thread, which is also
        // where AsyncTask.execute has to be called.
        imagePipeline.fetchDecodedImage(request, appContext).subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (listener != null) {
                    listener.onLoadFailed(dataSource.getFailureCause());
                }
            }

            @Override
            public void onNewResultImpl(@Nullable final Bitmap bitmap) {
                if (listener != null) {
                    // The pipeline releases the bitmap once this callback returns, so copy it here.
                    final Bitmap copy = bitmap != null && !bitmap.isRecycled()
                            ? bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false)
                            : null;
                    // A null copy, from a null or recycled bitmap, makes doInBackground return
                    // null, so the listener gets onLoadFailed(null).
                    new AsyncTask<Bitmap, Void, Bitmap>() {

                        @Override
                        protected Bitmap doInBackground(Bitmap... params) {
                            Bitmap src = params[0];
                            if (src != null && !src.isRecycled()) {
                                // RGB_565 drops alpha and uses 2 bytes per pixel instead of 4 for
                                // ARGB_8888, halving memory.
                                Bitmap.Config config = Bitmap.Config.RGB_565;
                                Bitmap dst = src.copy(config, false);
                                return dst;
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            if (bitmap != null) {
                                listener.onLoadComplete(bitmap);
                            } else {
                                listener.onLoadFailed(null);
                            }
                        }
                    }.execute(copy);
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        Bitmap ret = null;
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The cache test uses the bare URI, so a hit does not depend on the requested size.
        boolean inBitmapMemoryCache = imagePipeline.isInBitmapMemoryCache(Uri.parse(uri));
        if (inBitmapMemoryCache) {
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
            if (width > 0 && height > 0) {
                requestBuilder.setResizeOptions(new ResizeOptions(width, height));
            }
            final ImageRequest request = requestBuilder.build();
            // This reads only the bitmap memory cache; getResult can still be null, and then the
            // method returns null.
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchImageFromBitmapCache(
                    request, appContext);
            CloseableReference<CloseableImage> imageReference = dataSource.getResult();
            try {
                if (imageReference != null) {
                    CloseableImage image = imageReference.get();
                    if (image != null && image instanceof CloseableBitmap) {
                        Bitmap src = ((CloseableBitmap) image).getUnderlyingBitmap();
                        if (src != null && !src.isRecycled()) {
                            Bitmap.Config config = Bitmap.Config.RGB_565;
                            Bitmap dst = src.copy(config, false);
                            ret = dst;
                        }
                    }
                }
            } finally {
                // Both are released even if copying throws, so the pipeline can reuse or evict its
                // bitmap; the RGB_565 copy does not depend on them.
                dataSource.close();
                CloseableReference.closeSafely(imageReference);
            }
        }
        return ret;
    }
}
