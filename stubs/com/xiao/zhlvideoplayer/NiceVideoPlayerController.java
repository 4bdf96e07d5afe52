/*
 * Stand-in for the controller base of the video player library the app used (not served): the
 * player tells it its state changes and play position.
 */
package com.xiao.zhlvideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {

    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    protected abstract void onPlayStateChanged(int state);

    protected abstract void onProgress(int position);
}
