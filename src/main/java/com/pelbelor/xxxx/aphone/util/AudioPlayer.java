/*
 * Keeps one shared ZHLMediaPlayer subclass, created on the first getInstance call and returned to
 * every later caller.
 */
package com.pelbelor.xxxx.aphone.util;

import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;

/**
 * 全应用共用的音频播放器
 */
public class AudioPlayer extends ZHLMediaPlayer {

    private static AudioPlayer instance;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }
}
