/*
 * Uses & when url already has a query: a?x=1 becomes a?x=1&subject_id=2.
 */
package com.pelbelor.xxxx.aphone.util;

/**
 * 网页地址拼参数
 */
public class WebUrlUtil {

    public static String appendSubjectId(String url, int subjectId) {
        return url + (url.contains("?") ? "&" : "?") + "subject_id=" + subjectId;
    }
}
