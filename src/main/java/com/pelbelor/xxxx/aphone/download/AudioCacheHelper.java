package com.pelbelor.xxxx.aphone.download;

/**
 * 音频缓存下载：release 放掉所有下载
 */
public class AudioCacheHelper {

    public static void release() {
    }

    public static void clearAll() {
        release();
    }
}
