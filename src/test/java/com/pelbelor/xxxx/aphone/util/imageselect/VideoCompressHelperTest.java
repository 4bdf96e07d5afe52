/*
 * Robolectric tests of VideoCompressHelper.compressVideoIfNeeded, which reports through a
 * CompressListener. The listener puts each successful LocalMedia, or the string "failed", into a
 * bounded queue. Tests block on poll with a timeout, because the result may come from another
 * thread. A video is expected to gain a new compress path holding the source bytes, a missing
 * video fails, and a picture gets no callback.
 */
package com.pelbelor.xxxx.aphone.util.imageselect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoCompressHelperTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * ArrayBlockingQueue.add throws IllegalStateException when full, so a third result within one
     * test would fail loudly.
     */
    private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(2);

    private final VideoCompressHelper.CompressListener listener = new VideoCompressHelper.CompressListener() {
        public void onFailed() { results.add("failed"); }
        public void onSuccess(LocalMedia selectedFile) { results.add(selectedFile); }
        public void finish() { }
        public void start() { }
    };

    @Test
    public void aVideoIsCompressedToANewFile() throws Exception {
        File video = folder.newFile("clip.mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia(video.getPath(), 3000, 2, "video/mp4");
        VideoCompressHelper.getInstance().compressVideoIfNeeded(media, listener);
        Object result = results.poll(10, TimeUnit.SECONDS);
        assertEquals(media, result);
        File out = new File(media.getCompressPath());
        // The output is a different file, yet its bytes equal the source's.
        assertNotEquals(video, out);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(out.toPath()));
    }

    @Test
    public void aVideoIsCompressedFromItsOwnPathOnAndroid9() throws Exception {
        File video = folder.newFile("old.mp4");
        Files.write(video.toPath(), new byte[]{5, 6});
        LocalMedia media = new LocalMedia(video.getPath(), 3000, 2, "video/mp4");
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to P only around the call and restored in finally, so other tests see
        // the real level. The result is polled afterwards because the work may finish after the
        // call returns.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            VideoCompressHelper.getInstance().compressVideoIfNeeded(media, listener);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(media, results.poll(10, TimeUnit.SECONDS));
        assertArrayEquals(new byte[]{5, 6}, Files.readAllBytes(new File(media.getCompressPath()).toPath()));
    }

    @Test
    public void aMissingVideoFailsAndAPictureIsLeftAlone() throws Exception {
        LocalMedia missing = new LocalMedia(new File(folder.getRoot(), "gone.mp4").getPath(), 0, 2, "video/mp4");
        VideoCompressHelper.getInstance().compressVideoIfNeeded(missing, listener);
        // A missing source file reports onFailed.
        assertEquals("failed", results.poll(10, TimeUnit.SECONDS));

        LocalMedia picture = new LocalMedia(folder.newFile("a.jpg").getPath(), 0, 1, "image/jpeg");
        VideoCompressHelper.getInstance().compressVideoIfNeeded(picture, listener);
        assertEquals(null, picture.getCompressPath());
        // A picture is left untouched: it gets no compress path and no callback within 200 ms.
        assertTrue(results.poll(200, TimeUnit.MILLISECONDS) == null);
    }
}
