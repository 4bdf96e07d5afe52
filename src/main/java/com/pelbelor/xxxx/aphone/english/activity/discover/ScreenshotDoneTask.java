/*
 * Last step of a capture: saves the processed bitmap through saveBitmap under the callback's mode,
 * then acts on that mode.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

import android.graphics.Bitmap;

import com.pelbelor.xxxx.aphone.common.activity.CropActivity;
import com.pelbelor.xxxx.aphone.util.DebugLogger;

class ScreenshotDoneTask implements Runnable {
    final ScreenshotProcessTask processTask;
    final Bitmap bitmap;

    ScreenshotDoneTask(final ScreenshotProcessTask processTask, final Bitmap bitmap) {
        this.processTask = processTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final ScreenshotCallback callback = processTask.task.callback;
        final String saveFilePath = callback.activity.saveBitmap(bitmap, callback.mode);
        final String mode = callback.mode;
        // Mode "0" adds the file to localCacheFilePaths and hands the list to handleCapturedFiles
        // only when finishAfter is set. So two captures with false and then one with true deliver
        // three paths together. Mode "1" opens CropActivity on the file, and any other mode only
        // saves it.
        switch (mode) {
            case "0": {
                callback.activity.localCacheFilePaths.add(saveFilePath);
                if (callback.finishAfter) {
                    callback.activity.hideLoadingDialog();
                    callback.activity.handleCapturedFiles(callback.activity.localCacheFilePaths);
                    return;
                }
                return;
            }
            case "1": {
                callback.activity.hideLoadingDialog();
                CropActivity.start(callback.activity.context, saveFilePath);
                DebugLogger.getInstance().log("qz-----capture finish");
                break;
            }
        }
    }
}
