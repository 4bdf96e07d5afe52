/*
 * Stand-in for BDCloudVideoView of the cloud live-video library (a video player engine, not
 * served by any registry): a plain container so the screens that hold it inflate and run.
 */
package com.pelbelor.live_bd_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BDCloudVideoView extends FrameLayout {

    public BDCloudVideoView(Context context) {
        super(context);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
