/*
 * Receives a capture result on the UI thread. A failed capture ends the loading dialog with a
 * toast; otherwise ScreenshotProcessTask gets this task and runs on a new thread.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import com.pelbelor.xxxx.aphone.entity.ScreenBitmap;

/**
 * 在界面线程收下截图：没有截到就结束加载提示，否则到后台线程处理
 */
class ScreenshotCaptureTask implements Runnable {
    final ScreenshotCallback callback;
    final ScreenBitmap bitmap;

    ScreenshotCaptureTask(ScreenshotCallback callback, ScreenBitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // This covers both a missing capture object and a capture that holds no bitmap.
        if (bitmap == null || bitmap.getBitmap() == null) {
            callback.activity.hideLoadingDialog();
            callback.activity.toast("截图失败");
            return;
        }
        new Thread(new ScreenshotProcessTask(this)).start();
    }
}
