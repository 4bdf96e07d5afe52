/*
 * A single static call that empties RequestManager's cache.
 */
package com.pelbelor.xxxx.aphone.data;

import zhl.common.request.RequestManager;

/**
 * 数据缓存：清除请求缓存，让列表重新从接口取
 */
public class CacheManager {

    public static void clearCache() {
        RequestManager.clearCache();
    }
}
