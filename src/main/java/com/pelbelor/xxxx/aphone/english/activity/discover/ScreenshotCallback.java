/*
 * Holds one capture request's finish flag, mode and dither option. When the screenshot arrives,
 * possibly null, it moves handling to the UI thread in a ScreenshotCaptureTask; later steps read
 * these options back through that task chain.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import capture.ScreenshotListener;

import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.entity.ScreenBitmap;

class ScreenshotCallback implements ScreenshotListener {
    final CommonWebViewActivity activity;
    final boolean finishAfter;
    final String mode;
    final boolean dither;

    ScreenshotCallback(final CommonWebViewActivity activity, final boolean finishAfter, final String mode, final boolean dither) {
        this.activity = activity;
        this.finishAfter = finishAfter;
        this.mode = mode;
        this.dither = dither;
    }

    @Override
    public void onScreenshot(@Nullable final ScreenBitmap bitmap) {
        this.activity.runOnUiThread(new ScreenshotCaptureTask(this, bitmap));
    }
}
