/*
 * Wraps one DownloadManager task identified by taskId and turns the DownloadEvent stream into
 * DownloadCallback calls. The constructor registers with EventBus; startDownload reports onStart
 * and then begins the download. Each event looks the task up by taskId and reports progress or an
 * end state. On failure, pause or success the task is removed, the callback fires, and release
 * unregisters and clears the fields, so one instance serves one download.
 */
package com.pelbelor.fep.aphone.util;

import android.content.Context;

import de.greenrobot.event.EventBus;

import com.pelbelor.fep.aphone.download.DownloadManager;
import com.pelbelor.fep.aphone.download.DownloadTask;
import com.pelbelor.fep.aphone.event.DownloadEvent;
import com.pelbelor.fep.aphone.entity.ResourceFileEn;

import java.util.List;

/**
 * 处理下载任务类
 */
public class ResourceDownloadTask {
    private DownloadCallback callback;
    private boolean paused = false;
    private long lastEventTime;

    private Context context;
    private int taskId;
    private List<ResourceFileEn> resourceFiles;

    public ResourceDownloadTask(int taskId, Context context, List<ResourceFileEn> resourceFiles, DownloadCallback callback) {
        this.taskId = taskId;
        this.context = context;
        this.resourceFiles = resourceFiles;
        this.callback = callback;

        EventBus.getDefault().register(this);
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        resourceFiles = null;
        callback = null;
        context = null;
    }

    public void startDownload() {
        callback.onStart();
        DownloadManager.get(taskId).download(resourceFiles, context);
    }

    public void onEventMainThread(DownloadEvent event) {
        DownloadTask task = DownloadTask.find(taskId);
        if (task == null) {
            return;
        }
        if (task.getState().equals(DownloadEvent.DownloadState.LOADING)) {
            callback.onProgress(task.getProgress());
        } else if (task.getState().equals(DownloadEvent.DownloadState.FAILURE)) {
            CommonUtils.showToast(context, "下载资源失败，请检查您的网络");
            DownloadTask.remove(taskId);
            callback.onFailure();
            // release runs after the callback because it sets callback to null.
            release();
        } else if (task.getState().equals(DownloadEvent.DownloadState.PAUSE)) {
            DownloadTask.remove(taskId);
            callback.onPause();
            release();
        } else if (task.getState().equals(DownloadEvent.DownloadState.SUCCESS)) {
            DownloadTask.remove(taskId);
            callback.onSuccess();
            release();
        }
    }

    /**
     * Only asks DownloadManager to cancel; removal, the callback and release happen in
     * onEventMainThread once the task reports an end state.
     */
    public void cancelDownload() {
        DownloadManager.get(taskId).cancel();
    }

    public interface DownloadCallback {
        void onStart();

        void onProgress(int progress);

        void onSuccess();

        void onPause();

        void onFailure();
    }
}
