/*
 * Shared player built on ZHLMediaPlayer that adapts its PlaybackListener and completion callback
 * to this app's two listener styles. setStateListener maps events to AudioListeners.StateListener,
 * while setPlayerListener maps them to PlayerCallbacks.PlayerListener and also keeps it, so
 * playWithDuration can call onPrepare before playing. Both setters hand their adapter to the same
 * setPlaybackListener.
 */
package com.pelbelor.fep.aphone.util;

import com.pelbelor.fep.aphone.util.audio.AudioListeners;
import com.pelbelor.fep.aphone.util.audio.PlayerCallbacks;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;

/**
 * 口语练习的播放器：应用的 ZHLMediaPlayer，回调换成 AudioListeners
 */
public class AudioPlayer extends ZHLMediaPlayer {

    /**
     * Created lazily on the first getInstance call and never reset by this class.
     */
    private static AudioPlayer instance;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void setStateListener(final AudioListeners.StateListener listener) {
        // Passing null hands null to setPlaybackListener instead of wrapping a null listener.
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
                // A natural finish is reported the same way as a stop.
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
        // A null callback is passed through as null, because a method reference on a null target
        // would throw.
        super.play(url, callback == null ? null : callback::onComplete, spanTime);
    }

    private PlayerCallbacks.PlayerListener playerListener;

    /** 课文跟读用的回调：开始播放前 onPrepare，停止与放完都是 onStop */
    public void setPlayerListener(final PlayerCallbacks.PlayerListener listener) {
        // Kept even when null, which ends the onPrepare calls; setStateListener does not clear it.
        playerListener = listener;
        setPlaybackListener(listener == null ? null : new PlaybackListener() {
            @Override
            public void start() {
                listener.onPlay();
            }

            @Override
            public void stop() {
                listener.onStop();
            }

            @Override
            public void finish() {
                listener.onStop();
            }

            @Override
            public void pause() {
                listener.onPause();
            }
        });
    }

    public void play(String path, PlayerCallbacks.PlayerCompleteListener callback) {
        playWithDuration(path, callback, 0);
    }

    public void playWithDuration(String url, final PlayerCallbacks.PlayerCompleteListener callback, int spanTime) {
        if (playerListener != null) {
            playerListener.onPrepare();
        }
        super.play(url, callback == null ? null : callback::onComplete, spanTime);
    }
}
