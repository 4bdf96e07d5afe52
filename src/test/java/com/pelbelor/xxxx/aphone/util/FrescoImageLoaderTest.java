/*
 * Tests that FrescoImageLoader turns a file URI into a Bitmap and reports a missing file as a
 * failure. setUp initializes Fresco again for the JVM, with decoding done by BitmapFactory. load
 * starts one request, then drains the main looper between real sleeps until either listener
 * callback fills outcome or ten seconds pass. On timeout it returns null, which the tests'
 * messages then show.
 */
package com.pelbelor.xxxx.aphone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.qiyukf.unicorn.api.ImageLoaderListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FrescoImageLoaderTest {
    private Application app;
    /**
     * Holds a Bitmap, a Throwable, or the string "failed" when a failure comes without a
     * throwable. It is set once per test, since JUnit builds a new instance for each.
     */
    private final Object[] outcome = new Object[1];

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The application has set Fresco up; what a device adds is its native decoding, which
        // Robolectric lacks: here the pipeline keeps its bytes in Java memory and decodes straight
        // through BitmapFactory (Robolectric's does not reuse bitmaps)
        Fresco.initialize(app, ImagePipelineConfig.newBuilder(app).experiment().setNativeCodeDisabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageDecoder((image, length, quality, options) -> new CloseableStaticBitmap(
                        BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(), quality, 0))
                .build());
    }

    private Object load(String uri) throws InterruptedException {
        new FrescoImageLoader(app).loadImage(uri, 0, 0, new ImageLoaderListener() {
            public void onLoadComplete(Bitmap bitmap) { outcome[0] = bitmap; }
            // Mapping a null error to "failed" still ends the wait loop, but aMissingFileFails
            // would then fail because it requires a Throwable.
            public void onLoadFailed(Throwable e) { outcome[0] = e == null ? "failed" : e; }
        });
        // Real time is used because the pipeline works on background threads that the main looper
        // does not drive.
        long end = System.currentTimeMillis() + 10000;
        while (outcome[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome[0];
    }

    @Test
    public void loadsAnImageFile() throws Exception {
        File png = new File(app.getCacheDir(), "avatar.png");
        // ImageIO on the JVM writes a 40x30 RGB PNG into the app cache, so the loader reads a real
        // file from disk.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        Object result = load("file://" + png.getPath());
        assertTrue(String.valueOf(result), result instanceof Bitmap);
        assertEquals(40, ((Bitmap) result).getWidth());
        // This checks the bitmap config the loading path produces, not only the decoded size.
        assertEquals(Bitmap.Config.RGB_565, ((Bitmap) result).getConfig());
    }

    @Test
    public void aMissingFileFails() throws Exception {
        Object result = load("file://" + new File(app.getCacheDir(), "none.png").getPath());
        assertNotNull(result);
        // Passing String.valueOf(result) as the message shows what came back when it is not a
        // Throwable.
        assertTrue(String.valueOf(result), result instanceof Throwable);
    }
}
