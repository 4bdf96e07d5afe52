/*
 * Keeps the state and percent progress of each download in a static map keyed by a long id.
 * AudioCacheHelper creates the entries and sets them through the package-private setters. Any code
 * can read them by key.
 */
package com.pelbelor.xxxx.aphone.download;

import com.pelbelor.xxxx.aphone.eventbus.DownEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源下载任务：按 key 登记状态和进度，release 放掉所有任务
 */
public class DownloadTask {

    /**
     * A plain HashMap; every static access to it goes through a synchronized method.
     */
    private static final Map<Long, DownloadTask> TASKS = new HashMap<>();

    /**
     * These fields are volatile, so a reader on another thread sees the newest state and progress
     * without taking the class lock. A new task starts as LOADING with progress 0.
     */
    private volatile DownEvent.EventType state = DownEvent.EventType.LOADING;
    private volatile int progress;
    private final long totalSize;

    private DownloadTask(long totalSize) {
        this.totalSize = totalSize;
    }

    static synchronized DownloadTask create(long key, long totalSize) {
        DownloadTask task = new DownloadTask(totalSize);
        TASKS.put(key, task);
        return task;
    }

    public static synchronized DownloadTask get(long key) {
        return TASKS.get(key);
    }

    public static synchronized void remove(long key) {
        TASKS.remove(key);
    }

    public DownEvent.EventType getState() {
        return state;
    }

    void setState(DownEvent.EventType state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    void setProgress(int progress) {
        this.progress = progress;
    }

    /** 全部文件的字节数（来自文件记录的 size） */
    public long getTotalSize() {
        return totalSize;
    }

    /** 按进度算出的已下载字节数 */
    public long getFinishedSize() {
        // The multiplication comes before the division so integer division keeps precision.
        // Example: a total of 2,000,000 at progress 37 gives 74,000,000 / 100 = 740,000 bytes.
        return totalSize * progress / 100;
    }

    public static synchronized void release() {
        TASKS.clear();
    }

    public static void cancelAll() {
        release();
    }
}
