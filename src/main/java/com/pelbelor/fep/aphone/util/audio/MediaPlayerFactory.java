/*
 * Each call builds a new MediaPlayerController; nothing is shared or cached.
 */
package com.pelbelor.fep.aphone.util.audio;

/**
 * 每个点读界面一个播放器，界面销毁时release
 */
public class MediaPlayerFactory {

    public static MediaPlayerController getInstance() {
        return new MediaPlayerController();
    }
}
