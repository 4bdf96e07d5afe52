/*
 * A ZHLMediaPlayer shared through getInstance, which creates it on the first call and returns that
 * same player afterwards.
 */
package com.pelbelor.xxxx.aphone.util;

import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;

/**
 * 配合无声视频同步播放的音频
 */
public class VideoAudioPlayer extends ZHLMediaPlayer {

    private static VideoAudioPlayer instance;

    public static VideoAudioPlayer getInstance() {
        if (instance == null) {
            instance = new VideoAudioPlayer();
        }
        return instance;
    }
}
