/*
 * Reads a video file's duration or a frame through MediaMetadataRetriever, returning 0 or null
 * instead of throwing, and releasing the retriever in a finally block on every path.
 */
package com.pelbelor.xxxx.aphone.util.imageselect;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoUtils {

    // 获取视频时长
    public static int getVideoDuration(String videoPath) {
        int duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // METADATA_KEY_DURATION is in milliseconds. A missing value makes parseInt throw, and
            // the catch turns that into a result of 0, as it does for a path that cannot be
            // opened.
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseRetriever(retriever);
        }
        return duration;
    }

    public static Bitmap getVideoFrame(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // getFrameAtTime() with no argument asks for a representative frame; any failure
            // leaves the result null.
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseRetriever(retriever);
        }

        return bitmap;
    }

    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        // Swallows release errors, so the finally blocks above cannot replace the value being
        // returned with an exception.
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
