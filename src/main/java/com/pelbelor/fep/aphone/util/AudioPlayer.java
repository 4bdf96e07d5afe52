package com.pelbelor.fep.aphone.util;

import com.pelbelor.fep.aphone.util.audio.AudioListeners;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;

/**
 * 口语练习的播放器：应用的 ZHLMediaPlayer，回调换成 AudioListeners
 */
public class AudioPlayer extends ZHLMediaPlayer {

    private static AudioPlayer instance;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void setStateListener(final AudioListeners.StateListener listener) {
        setPlaybackListener(listener == null ? null : new PlaybackListener() {
            @Override
            public void start() {
                listener.onStarted();
            }

            @Override
            public void stop() {
                listener.onStopped();
            }

            @Override
            public void finish() {
                listener.onStopped();
            }

            @Override
            public void pause() {
                listener.onPaused();
            }
        });
    }

    public void play(String path, AudioListeners.CompletionListener callback) {
        play(path, callback, 0);
    }

    public void play(String url, final AudioListeners.CompletionListener callback, int spanTime) {
        super.play(url, callback == null ? null : callback::onComplete, spanTime);
    }
}
