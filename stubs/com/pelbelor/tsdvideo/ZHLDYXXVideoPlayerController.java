/*
 * Stand-in for the app's controller of the trace-video player (trace-video library, not served).
 */
package com.pelbelor.tsdvideo;

import android.content.Context;
import android.graphics.Color;

public class ZHLDYXXVideoPlayerController extends ZHLVideoPlayerController {

    public ZHLDYXXVideoPlayerController(Context context) {
        super(context);
    }

    public void applyPortraitStyle() {
        setBackgroundColor(Color.BLACK);
    }
}
