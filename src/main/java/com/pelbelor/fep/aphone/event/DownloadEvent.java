/*
 * Carries no data. DownloadManager posts a new one after each file and at the end of a run.
 */
package com.pelbelor.fep.aphone.event;

/**
 * 下载任务状态有变化（进度、完成、失败、取消），由接收方按任务id查DownloadTask
 */
public class DownloadEvent {

    public enum DownloadState {
        LOADING, SUCCESS, FAILURE, PAUSE
    }
}
