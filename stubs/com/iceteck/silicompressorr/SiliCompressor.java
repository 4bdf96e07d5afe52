/*
 * Stand-in for SiliCompressor (not served here): "compressing" a video copies it into the
 * destination folder and returns the new file's path.
 */
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class SiliCompressor {

    public static SiliCompressor with(Context context) {
        // A new instance on every call, while the library keeps one shared instance.
        return new SiliCompressor();
    }

    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        File source = new File(videoFilePath);
        if (!source.isFile()) {
            throw new URISyntaxException(videoFilePath, "no such video");
        }
        File dir = new File(destinationDir);
        dir.mkdirs();
        File out = new File(dir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        try {
            Files.copy(source.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            return "";
        }
        return out.getPath();
    }
}
