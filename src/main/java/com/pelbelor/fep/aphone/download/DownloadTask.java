/*
 * Holds the state and percent progress for each download id in a static map. DownloadManager
 * writes them through the package-private setters, and other code reads them through find. An
 * entry stays until remove is called or until create replaces it under the same id.
 */
package com.pelbelor.fep.aphone.download;

import com.pelbelor.fep.aphone.event.DownloadEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个下载任务的状态和进度，按任务id登记
 */
public class DownloadTask {

    private static final Map<Long, DownloadTask> TASKS = new HashMap<>();

    /**
     * volatile so that readers on other threads see what the download thread wrote.
     */
    private volatile DownloadEvent.DownloadState state = DownloadEvent.DownloadState.LOADING;
    private volatile int progress;

    static synchronized DownloadTask create(long id) {
        DownloadTask task = new DownloadTask();
        TASKS.put(id, task);
        return task;
    }

    public static synchronized DownloadTask find(long id) {
        return TASKS.get(id);
    }

    public static synchronized void remove(long id) {
        TASKS.remove(id);
    }

    public DownloadEvent.DownloadState getState() {
        return state;
    }

    void setState(DownloadEvent.DownloadState state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }
}
