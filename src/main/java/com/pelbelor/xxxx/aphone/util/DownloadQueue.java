/*
 * Lazily builds one Volley RequestQueue on the application context. synchronized makes concurrent
 * first calls share a single queue.
 */
package com.pelbelor.xxxx.aphone.util;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 文件下载共用的请求队列
 */
public class DownloadQueue {

    private static RequestQueue queue;

    public static synchronized RequestQueue getInstance() {
        if (queue == null) {
            queue = Volley.newRequestQueue(OauthApplicationLike.getOauthApplicationContext());
        }
        return queue;
    }
}
