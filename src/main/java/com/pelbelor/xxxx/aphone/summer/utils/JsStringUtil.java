/*
 * Backslashes are doubled first, so the ones added for quotes and line breaks are not doubled
 * again; text must not be null.
 */
package com.pelbelor.xxxx.aphone.summer.utils;

/**
 * 把文本放进 JS 双引号字符串参数前的转义
 */
public class JsStringUtil {

    public static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }
}
