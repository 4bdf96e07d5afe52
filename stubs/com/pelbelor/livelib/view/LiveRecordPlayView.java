/*
 * Stand-in for LiveRecordPlayView of the live-lesson library (a recorded-lesson video player,
 * not served by any registry): a plain container so the screens that hold it inflate and run.
 */
package com.pelbelor.livelib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LiveRecordPlayView extends FrameLayout {

    public LiveRecordPlayView(Context context) {
        super(context);
    }

    public LiveRecordPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
