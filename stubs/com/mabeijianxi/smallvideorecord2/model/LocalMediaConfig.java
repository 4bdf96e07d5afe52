/*
 * Stand-in for the small-video recorder's compression settings (not served here); the builder
 * keeps the library's own spelling, Buidler.
 */
package com.mabeijianxi.smallvideorecord2.model;

public class LocalMediaConfig {
    public String videoPath;
    public int thumbnailsTime;
    public AutoVBRMode mode;
    public int framerate;
    public float scale;

    public static class Buidler {
        private final LocalMediaConfig config = new LocalMediaConfig();

        public Buidler setVideoPath(String path) {
            config.videoPath = path;
            return this;
        }

        public Buidler captureThumbnailsTime(int time) {
            config.thumbnailsTime = time;
            return this;
        }

        public Buidler doH264Compress(AutoVBRMode mode) {
            config.mode = mode;
            return this;
        }

        public Buidler setFramerate(int framerate) {
            config.framerate = framerate;
            return this;
        }

        public Buidler setScale(float scale) {
            config.scale = scale;
            return this;
        }

        public LocalMediaConfig build() {
            return config;
        }
    }
}
