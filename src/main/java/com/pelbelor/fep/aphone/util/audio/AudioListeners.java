/*
 * Two callback interfaces that AudioPlayer's play and setStateListener adapt playback events to.
 */
package com.pelbelor.fep.aphone.util.audio;

/**
 * 播放器回调：播放完成与播放状态变化
 */
public class AudioListeners {

    public interface CompletionListener {
        void onComplete();
    }

    public interface StateListener {
        void onStopped();

        void onStarted();

        void onPaused();

        void onError();
    }
}
