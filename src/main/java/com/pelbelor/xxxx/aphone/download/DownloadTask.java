package com.pelbelor.xxxx.aphone.download;

/**
 * 资源下载任务：release 放掉所有任务
 */
public class DownloadTask {

    public static void release() {
    }

    public static void cancelAll() {
        release();
    }
}
