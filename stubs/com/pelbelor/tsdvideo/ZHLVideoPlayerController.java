/*
 * Stand-in for the player controller of the app's trace-video library (not served): passes the
 * player's states and positions to its listeners; with intercept on, it pauses the player once the
 * position reaches the free time.
 */
package com.pelbelor.tsdvideo;

import android.content.Context;

import com.xiao.zhlvideoplayer.NiceVideoPlayerController;

public class ZHLVideoPlayerController extends NiceVideoPlayerController {

    public interface PlayStateListener {
        void onPlayStateChanged(int state);
    }

    public interface ProgressListener {
        void onProgress(int position);
    }

    private PlayStateListener playStateListener;
    private ProgressListener progressListener;
    private int maxFreeTime;
    private boolean intercept;
    private boolean doubleClicked;

    public ZHLVideoPlayerController(Context context) {
        super(context);
    }

    public void setPlayStateListener(PlayStateListener listener) {
        playStateListener = listener;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setMaxFreeTime(int maxFreeTime) {
        this.maxFreeTime = maxFreeTime;
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setDoubleClicked(boolean doubleClicked) {
        this.doubleClicked = doubleClicked;
    }

    public void pause() {
        if (mNiceVideoPlayer != null) mNiceVideoPlayer.pause();
    }

    @Override
    protected void onPlayStateChanged(int state) {
        if (playStateListener != null) playStateListener.onPlayStateChanged(state);
    }

    @Override
    protected void onProgress(int position) {
        if (intercept && position >= maxFreeTime) pause();
        if (progressListener != null) progressListener.onProgress(position);
    }
}
