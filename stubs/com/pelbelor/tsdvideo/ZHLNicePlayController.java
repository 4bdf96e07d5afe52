/*
 * Stand-in for the app's controller of the plain-video player (trace-video library, not served).
 */
package com.pelbelor.tsdvideo;

import android.content.Context;

public class ZHLNicePlayController extends ZHLVideoPlayerController {

    public ZHLNicePlayController(Context context) {
        super(context);
    }

    public void initView() {
    }
}
