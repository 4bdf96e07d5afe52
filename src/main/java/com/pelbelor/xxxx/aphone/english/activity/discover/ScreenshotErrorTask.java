/*
 * Ends the loading dialog and shows a failure toast, reaching the activity through the chain
 * processTask.task.callback.activity.
 */
package com.pelbelor.xxxx.aphone.english.activity.discover;

/**
 * 截图处理出错：结束加载提示并告诉用户
 */
class ScreenshotErrorTask implements Runnable {
    final ScreenshotProcessTask processTask;
    final Exception error;

    ScreenshotErrorTask(ScreenshotProcessTask processTask, Exception error) {
        this.processTask = processTask;
        this.error = error;
    }

    @Override
    public void run() {
        processTask.task.callback.activity.hideLoadingDialog();
        processTask.task.callback.activity.toast("截图处理失败");
    }
}
