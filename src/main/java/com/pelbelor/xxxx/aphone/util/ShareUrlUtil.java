package com.pelbelor.xxxx.aphone.util;

import android.net.Uri;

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

    /** 公共参数加学科id */
    public static String withSubject(String url, int subjectId) {
        return append(appendCommonParams(url), "subject_id=" + subjectId);
    }

    /** 公共参数加学科id和应用名 */
    public static String withSubjectAndApp(String url, int subjectId, String appName) {
        return append(withSubject(url, subjectId), "app_name=" + Uri.encode(appName));
    }
}
