/*
 * Compresses a selected video on a background thread and reports the outcome through
 * CompressListener. getInstance returns one lazily created helper. compressVideoIfNeeded skips
 * non-video items, picks the source path by Android version and sets a provisional output path.
 * compressVideo then builds and starts a LocalMediaCompress job, runs SiliCompressor on the same
 * source, and writes its result into the LocalMedia before calling onSuccess or onFailed.
 */
package com.pelbelor.xxxx.aphone.util.imageselect;

import android.os.Build;
import android.text.TextUtils;

import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;

import java.net.URISyntaxException;

import zhl.common.base.ActivityStack;
import zhl.common.utils.AppStorage;

public class VideoCompressHelper {
    private static VideoCompressHelper instance;

    private VideoCompressHelper() {
    }

    public static VideoCompressHelper getInstance() {
        if (instance == null) {
            synchronized (VideoCompressHelper.class) {
                if (instance == null) {
                    instance = new VideoCompressHelper();
                }
            }
        }
        return instance;
    }

    public void compressVideoIfNeeded(LocalMedia media, CompressListener listener) {
        // Non-video media return at once, and the listener is never called. Example: on API 29 or
        // newer the source is getAndroidQToPath(); below that, a non-empty compress path takes
        // priority over the plain path.
        if (PictureMimeType.isHasVideo(media.getMimeType())) {
            String outPath = AppStorage.getStorageDir() + "/zhlyryy/audio/" + System.currentTimeMillis() + ".mp4";

            String sourcePath = "";
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                sourcePath = media.getAndroidQToPath();
            } else {
                if (!TextUtils.isEmpty(media.getCompressPath())) {
                    sourcePath = media.getCompressPath();
                } else {
                    sourcePath = media.getPath();
                }
            }
            // The compress path is set to a timestamped output path before work starts. On success
            // it is replaced with the path SiliCompressor returns; on failure this provisional
            // value stays.
            media.setCompressPath(outPath);

            compressVideo(media, listener, sourcePath);
        }
    }

    private void compressVideo(LocalMedia media, CompressListener listener, String sourcePath) {
        // Work runs on a new plain Thread, so onSuccess and onFailed arrive off the main thread,
        // and any UI update in the listener must be posted back to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 压缩视频的配置
                LocalMediaConfig config = new LocalMediaConfig.Buidler()
                        .setVideoPath(sourcePath)
                        .captureThumbnailsTime(1)
                        .doH264Compress(new AutoVBRMode(30).setVelocity("ultrafast"))
                        .setFramerate(15)
                        .setScale(1.0F)
                        .build();

                LocalMediaCompress recorder = new LocalMediaCompress(config);
                recorder.startCompress();

                // 压缩视频的路径
                String outPath = AppStorage.getStorageDir() + "/zhlyryy/audio/" + System.currentTimeMillis() + ".mp4";

                String compressPath = "";
                try {
                    // SiliCompressor is given the top Activity from ActivityStack. A
                    // URISyntaxException leaves compressPath empty, which leads to onFailed.
                    compressPath = SiliCompressor.with(ActivityStack.getInstance().getTopActivity())
                            .compressVideo(sourcePath, outPath);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(compressPath)) {
                    media.setCompressPath(compressPath);
                    CompressListener l = listener;
                    if (l != null) {
                        l.onSuccess(media);
                    }

                } else {
                    CompressListener l = listener;
                    if (l != null) {
                        l.onFailed();
                    }
                }

            }
        }).start();
    }

    /**
     * onSuccess receives the same LocalMedia object that was passed in, with its compress path set
     * to the compressed file.
     */
    public interface CompressListener {
        void onFailed();

        void onSuccess(LocalMedia selectedFile);

        void finish();

        void start();
    }
}
