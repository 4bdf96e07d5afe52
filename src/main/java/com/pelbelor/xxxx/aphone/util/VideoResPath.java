/*
 * Builds local paths under one storage folder: images are named by the md5 of their address, so
 * one address always maps to one file, while trace and audio files use the task video id, e.g.
 * 15.trace and 15.mp3.
 */
package com.pelbelor.xxxx.aphone.util;

import java.io.File;

import zhl.common.utils.AppStorage;
import zhl.common.utils.Md5Util;

/**
 * 讲解视频资源的本地路径：题目/答案图按地址的 md5 命名，轨迹与音频按任务视频 id 命名
 */
public class VideoResPath {

    private static String dir() {
        File dir = new File(AppStorage.getStorageDir() + "/zhlyryy/video/");
        // Runs on every lookup so the folder exists before a path is used; the result is ignored
        // because an existing folder also returns false.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getImagePath(String url) {
        return dir() + Md5Util.md5(url) + ".jpg";
    }

    public static String getTracePath(int taskVideoId) {
        return dir() + taskVideoId + ".trace";
    }

    public static String getAudioPath(int taskVideoId) {
        return dir() + taskVideoId + ".mp3";
    }
}
