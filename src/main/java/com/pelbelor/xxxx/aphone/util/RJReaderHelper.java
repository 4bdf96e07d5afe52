/*
 * Manages the reader's local data for a page. clearCache deletes the reader folder under the
 * storage path and does not need the activity, so it still works after release. logout removes the
 * cached reader user and needs the activity, which release clears.
 */
package com.pelbelor.xxxx.aphone.util;

import android.app.Activity;

import zhl.common.utils.CacheUtils;

/**
 * 阅读器帮助类：阅读器的本地缓存目录和登录用户
 */
public class RJReaderHelper {

    private Activity activity;

    public RJReaderHelper(Activity activity) {
        this.activity = activity;
    }

    public void clearCache() {
        FileUtil.deleteFile(DisplayUtil.getStoragePath() + "/zhlyryy/rjreader/");
    }

    /**
     * 退出阅读器登录；已释放时返回false
     */
    public boolean logout() {
        if (activity == null) {
            return false;
        }
        CacheUtils.remove(activity, "rj_reader_user");
        return true;
    }

    public void release() {
        activity = null;
    }
}
