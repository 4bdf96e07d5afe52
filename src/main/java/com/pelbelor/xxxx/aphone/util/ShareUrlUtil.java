/*
 * Appends query parameters to web URLs. append chooses ? or & depending on whether the URL already
 * has a query, and the builders nest it so that subject_id and source come first and business_id
 * and user_id come last.
 */
package com.pelbelor.xxxx.aphone.util;

import android.net.Uri;

import zhl.common.oauth.OauthApplicationLike;

/**
 * 网页地址拼公共参数
 */
public class ShareUrlUtil {

    private static String append(String url, String param) {
        // Example: page?a=1 plus x=2 gives page?a=1&x=2, and page plus x=2 gives page?x=2.
        return url + (url.contains("?") ? "&" : "?") + param;
    }

    /**
     * 公共参数：业务id 3 和当前用户id
     */
    public static String appendCommonParams(String url) {
        // user_id is read from OauthApplicationLike each time a URL is built.
        return append(append(url, "business_id=3"), "user_id=" + OauthApplicationLike.getUserId());
    }

    public static String getUrl(String url) {
        return appendCommonParams(url);
    }

    public static String appendSubjectId(String url, int subjectId) {
        return append(url, "subject_id=" + subjectId);
    }

    public static String appendSource(String url, String source) {
        return append(url, "source=" + source);
    }

    public static String appendSubjectAndSource(String url, int subjectId, String source) {
        return appendSource(appendSubjectId(url, subjectId), source);
    }

    public static String buildUrl(String url, int subjectId) {
        return appendCommonParams(appendSubjectId(url, subjectId));
    }

    public static String buildUrl(String url, int subjectId, String source) {
        return appendCommonParams(appendSubjectAndSource(url, subjectId, source));
    }

    /** 公共参数加学科id */
    public static String withSubject(String url, int subjectId) {
        return buildUrl(url, subjectId);
    }

    /** 公共参数加学科id和应用名 */
    public static String withSubjectAndApp(String url, int subjectId, String appName) {
        // Only appName is URI-encoded; source and the numeric ids are appended as given.
        return append(buildUrl(url, subjectId), "app_name=" + Uri.encode(appName));
    }
}
