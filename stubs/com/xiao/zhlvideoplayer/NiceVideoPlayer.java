/*
 * Stand-in for the NiceVideoPlayer of the video player library the app used (not served): a
 * container that holds the url and the play state, and while playing advances its position once a
 * second, telling its controller each state change and each position. No video is decoded.
 */
package com.xiao.zhlvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NiceVideoPlayerController controller;
    private String url;
    private int state = STATE_IDLE;
    private int position;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position += 1000;
            if (controller != null) controller.onProgress(position);
            if (state == STATE_PLAYING) handler.postDelayed(this, 1000);
        }
    };

    public NiceVideoPlayer(Context context) {
        super(context);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(NiceVideoPlayerController controller) {
        removeView(this.controller);
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller);
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void start() {
        position = 0;
        play();
    }

    public void resume() {
        play();
    }

    private void play() {
        if (state == STATE_PLAYING) return;
        setState(STATE_PLAYING);
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        if (state != STATE_PLAYING) return;
        handler.removeCallbacks(tick);
        setState(STATE_PAUSED);
    }

    public void release() {
        handler.removeCallbacks(tick);
        position = 0;
        setState(STATE_IDLE);
    }

    public int getState() {
        return state;
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) controller.onPlayStateChanged(state);
    }
}
