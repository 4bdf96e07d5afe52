package com.pelbelor.xxxx.aphone.util;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 网页地址拼公共参数
 */
public class ShareUrlUtil {

    private static String append(String url, String param) {
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    /**
     * 公共参数：业务id 3 和当前用户id
     */
    public static String appendCommonParams(String url) {
        return append(append(url, "business_id=3"), "user_id=" + OauthApplicationLike.getUserId());
    }

    public static String getUrl(String url) {
        return appendCommonParams(url);
    }
}
