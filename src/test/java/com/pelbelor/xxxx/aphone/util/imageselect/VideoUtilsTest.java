/*
 * Tests VideoUtils.getVideoDuration and getVideoFrame against metadata and frames registered on
 * Robolectric's MediaMetadataRetriever shadow, including their fallbacks of 0 and null.
 */
package com.pelbelor.xxxx.aphone.util.imageselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoUtilsTest {

    @Test
    public void durationAndFrameOfAVideoAndDefaultsWhenItCannotBeRead() {
        Bitmap frame = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The duration metadata is the string "15200", which comes back as 15200 ms; the frame is
        // registered at time 1.
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/a.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "15200");
        ShadowMediaMetadataRetriever.addFrame("/sdcard/a.mp4", 1, frame);
        assertEquals(15200, VideoUtils.getVideoDuration("/sdcard/a.mp4"));
        assertTrue(frame.sameAs(VideoUtils.getVideoFrame("/sdcard/a.mp4")));

        // 没有时长信息、文件打不开：时长 0，截图 null
        assertEquals(0, VideoUtils.getVideoDuration("/sdcard/b.mp4"));
        // Opening this path throws, and both calls turn that into their defaults rather than
        // passing it on.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("/sdcard/bad.mp4"), new IllegalArgumentException("bad file"));
        assertEquals(0, VideoUtils.getVideoDuration("/sdcard/bad.mp4"));
        assertNull(VideoUtils.getVideoFrame("/sdcard/bad.mp4"));
    }
}
