/*
 * A bare FrameLayout with only the two standard constructors and no behaviour of its own.
 */
package com.pelbelor.xxxx.aphone.common.ui.camara;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the camera preview (a whole camera engine): a plain container so the photo
 * screen's layout inflates and runs.
 */
public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
