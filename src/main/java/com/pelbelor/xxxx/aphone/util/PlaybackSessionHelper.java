/*
 * Keeps one eagerly created instance with a flag that pages set to mark whether an audio practice
 * session is active.
 */
package com.pelbelor.xxxx.aphone.util;

/**
 * 记录是否有页面正在做音频练习
 */
public class PlaybackSessionHelper {

    private static final PlaybackSessionHelper INSTANCE = new PlaybackSessionHelper();
    private boolean active;

    public static PlaybackSessionHelper getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
