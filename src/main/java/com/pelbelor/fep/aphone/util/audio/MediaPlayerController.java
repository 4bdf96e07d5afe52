/*
 * Plays one local file at a time through a fresh MediaPlayer, applying the stored speed each time
 * play starts.
 */
package com.pelbelor.fep.aphone.util.audio;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

/**
 * 点读书的音频播放：播放本地文件，可调语速
 */
public class MediaPlayerController {

    private MediaPlayer player;
    private float speed = 1.0f;

    public void play(String path) {
        // Frees any previous player first, so only one exists at a time; prepare is synchronous
        // and blocks until the file is ready.
        release();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.prepare();
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the player is dropped, so pause is then a no-op.
            release();
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * 语速，下一次播放起生效
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
