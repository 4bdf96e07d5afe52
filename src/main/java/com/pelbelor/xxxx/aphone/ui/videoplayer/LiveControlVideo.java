/*
 * Plain FrameLayout subclass with the two standard constructors and no added behaviour, so screens
 * can place it in layouts and add children like any frame.
 */
package com.pelbelor.xxxx.aphone.ui.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the live-lesson video player with its own controls (a whole player engine):
 * a plain container so the screens that hold it inflate and run.
 */
public class LiveControlVideo extends FrameLayout {

    public LiveControlVideo(Context context) {
        super(context);
    }

    public LiveControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
