/*
 * Wraps one MediaPlayer at a time: each play call first stops the current sound, then prepares the
 * new source asynchronously and starts it when ready. Completion, error, a setDataSource failure
 * and the optional spanTime cut all release the player and report finish to both the
 * PlaybackListener and that call's FinishCallback. A Handler on the main looper runs the spanTime
 * timer, and release cancels it.
 */
package com.pelbelor.xxxx.aphone.util.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

/**
 * 音频播放：一次只放一个声音，播放状态通过 PlaybackListener 通知
 */
public class ZHLMediaPlayer {

    public interface PlaybackListener {
        void start();

        void stop();

        void finish();

        void pause();
    }

    public interface FinishCallback {
        void finishCallback();
    }

    /** 播放状态：没有在放的声音时为 MEDIA_FINISHED */
    public enum MediaState {
        MEDIA_PLAYING, MEDIA_PAUSED, MEDIA_FINISHED
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private PlaybackListener playbackListener;

    public void setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    /**
     * spanTime 大于 0 时只放 spanTime 毫秒
     */
    public void play(String url, FinishCallback callback, int spanTime) {
        // Stopping first reports stop to the listener for the old sound before the new one is
        // prepared.
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (Exception e) {
            player.release();
            onFinished(callback);
            return;
        }
        start(player, callback, spanTime);
    }

    /** 网络音频 */
    public void playUrl(String url, FinishCallback callback, int spanTime) {
        play(url, callback, spanTime);
    }

    /** 本地音频文件 */
    public void playLocal(String path, FinishCallback callback) {
        play(path, callback, 0);
    }

    public void playAsset(AssetFileDescriptor fd, FinishCallback callback) {
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        } catch (Exception e) {
            player.release();
            onFinished(callback);
            return;
        }
        start(player, callback, 0);
    }

    private void start(MediaPlayer player, FinishCallback callback, int spanTime) {
        mediaPlayer = player;
        // Starts as soon as preparation ends; the listener's start fires at that point, not when
        // play is called.
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (playbackListener != null) playbackListener.start();
            // E.g. spanTime 3000 releases the sound 3 s after it starts; if it completes earlier,
            // release removes this pending timer.
            if (spanTime > 0) handler.postDelayed(() -> {
                // The timer acts only if this player is still the current one.
                if (mediaPlayer == mp) {
                    release();
                    onFinished(callback);
                }
            }, spanTime);
        });
        player.setOnCompletionListener(mp -> {
            release();
            onFinished(callback);
        });
        // Returning true marks the error as handled, so the completion listener does not also
        // fire.
        player.setOnErrorListener((mp, what, extra) -> {
            release();
            onFinished(callback);
            return true;
        });
        player.prepareAsync();
    }

    private void onFinished(FinishCallback callback) {
        // The listener's finish runs before the per-call callback.
        if (playbackListener != null) playbackListener.finish();
        if (callback != null) callback.finishCallback();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public MediaState getMediaState() {
        // A player that is still preparing or is paused counts as MEDIA_PAUSED, since only
        // isPlaying decides.
        return mediaPlayer == null ? MediaState.MEDIA_FINISHED : mediaPlayer.isPlaying() ? MediaState.MEDIA_PLAYING : MediaState.MEDIA_PAUSED;
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    /**
     * 正在播放的声音的速度（1.0 为正常）
     */
    public void setSonicSpeed(float speed) {
        // Has no effect while paused or preparing, and the new speed is not kept for later sounds.
        if (isPlaying()) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    public void reset() {
        release();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            if (playbackListener != null) playbackListener.pause();
        }
    }

    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (playbackListener != null) playbackListener.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            // Stop is reported only when a sound existed; release on its own reports nothing.
            release();
            if (playbackListener != null) playbackListener.stop();
        }
    }

    public void release() {
        // Removes every pending task, including the spanTime timer.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void playOnline(String url, FinishCallback callback, int spanTime) {
        play(url, callback, spanTime);
    }

    /**
     * Takes spanTime before the callback, unlike play.
     */
    public void playLocalFile(String path, int spanTime, FinishCallback callback) {
        play(path, callback, spanTime);
    }

    /** 完整播放，结束时回调 */
    public void playWithCallback(String url, FinishCallback callback) {
        play(url, callback, 0);
    }
}
