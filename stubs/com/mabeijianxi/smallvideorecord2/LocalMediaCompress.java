/*
 * Stand-in for the small-video recorder's local compression (not served here): compressing
 * copies the video beside itself and returns the copy's path ("" when the video is missing).
 */
package com.mabeijianxi.smallvideorecord2;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    public String startCompress() {
        File source = new File(config.videoPath == null ? "" : config.videoPath);
        File out = new File(source.getPath() + ".compress.mp4");
        try {
            // The file is copied byte for byte, and the mode, frame rate, scale and thumbnail time
            // are ignored. The library re-encodes the video with them.
            Files.copy(source.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return "";
        }
        return out.getPath();
    }
}
