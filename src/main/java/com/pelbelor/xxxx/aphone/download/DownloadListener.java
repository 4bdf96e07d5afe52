/*
 * Callbacks for a download's start and its successful finish.
 */
package com.pelbelor.xxxx.aphone.download;

/**
 * 下载开始/完成
 */
public interface DownloadListener {
    void onStart();

    void onFinished();
}
