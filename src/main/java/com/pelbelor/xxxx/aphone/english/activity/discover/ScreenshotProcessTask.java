/*
 * Processing step of a capture: the bitmap is dithered only when the dither flag is set, and a
 * null dithering result falls back to the original. The chosen bitmap goes through processBitmap
 * and then to ScreenshotDoneTask on the web view's queue.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import android.graphics.Bitmap;

import com.pelbelor.xxxx.aphone.util.DebugLogger;
import com.pelbelor.xxxx.aphone.util.screenshot.ScreenshotUtil;

class ScreenshotProcessTask implements Runnable {
    final ScreenshotCaptureTask task;

    ScreenshotProcessTask(final ScreenshotCaptureTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            DebugLogger.getInstance().log("qz-----capture floydSteinbergDitheringIOS");
            final Bitmap temp;
            if (task.callback.dither) {
                temp = ScreenshotUtil.floydSteinbergDithering(task.bitmap.getBitmap());
            } else {
                temp = task.bitmap.getBitmap();
            }
            final Bitmap loadBitmap = temp == null ? task.bitmap.getBitmap() : temp;
            final Bitmap addBitmap = task.callback.activity.processBitmap(loadBitmap);
            task.callback.activity.mWebView.post(new ScreenshotDoneTask(this, addBitmap));
        } catch (Exception e) {
            e.printStackTrace();
            task.callback.activity.mWebView.post(new ScreenshotErrorTask(this, e));
        }
    }
}
