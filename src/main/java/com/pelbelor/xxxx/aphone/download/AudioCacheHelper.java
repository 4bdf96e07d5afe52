package com.pelbelor.xxxx.aphone.download;

/**
 * 音频缓存下载：release 放掉所有下载
 */
public class AudioCacheHelper {

    public static void release() {
    }

    /**
     * 音频缓存文件的路径：缓存目录/audio/类型/id_文件名
     */
    public static String getAudioFilePath(int type, int id, String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        return new java.io.File(zhl.common.oauth.OauthApplicationLike.getOauthApplicationContext().getCacheDir(),
                "audio/" + type + "/" + id + "_" + name).getPath();
    }

    public static void clearAll() {
        release();
    }
}
