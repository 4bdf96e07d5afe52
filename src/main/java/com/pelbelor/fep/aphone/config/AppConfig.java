/*
 * Builds file paths under the app's internal files directory. Each getter creates its subfolder
 * when needed and names the file from an id, such as audio/12.mp3 or video/7.mp4. Standard
 * sentence audio shares the audio folder.
 */
package com.pelbelor.fep.aphone.config;

import java.io.File;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 本地资源文件的存放位置
 */
public class AppConfig {
    /**
     * 存储目录已建好时为true，数据库文件放到存储目录下
     */
    public static boolean dirsCreated;

    private static String dir(String name) {
        File dir = new File(OauthApplicationLike.getOauthApplicationContext().getFilesDir(), name);
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getAudioPath(int audioId) {
        return dir("audio") + File.separator + audioId + ".mp3";
    }

    public static String getRecordDir() {
        return dir("record");
    }

    /** 句子的标准读音 */
    public static String getStandardAudioPath(int audioId) {
        return getAudioPath(audioId);
    }

    /** 书页图片：按图片地址的文件名存 */
    public static String getExamRecordPath(String imageUrl) {
        // The name is the URL's last path segment, so two URLs ending in the same name share one
        // file.
        return dir("image") + File.separator + android.net.Uri.parse(imageUrl).getLastPathSegment();
    }

    public static String getVideoPath(int videoId) {
        return dir("video") + File.separator + videoId + ".mp4";
    }
}
