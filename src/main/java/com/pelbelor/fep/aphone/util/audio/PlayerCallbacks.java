/*
 * Two callback interfaces that AudioPlayer's setPlayerListener and play adapt playback events to.
 */
package com.pelbelor.fep.aphone.util.audio;

/**
 * 播放器回调：播放状态变化与播放完成
 */
public class PlayerCallbacks {

    public interface PlayerListener {
        void onPrepare();

        void onPlay();

        void onPause();

        void onStop();
    }

    public interface PlayerCompleteListener {
        void onComplete();
    }
}
