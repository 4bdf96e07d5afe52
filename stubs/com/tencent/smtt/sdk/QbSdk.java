/*
 * Stand-in for Tencent's X5 SDK entry (com.tencent.smtt, not served): the settings the app hands
 * over before a web page is created are kept; the platform WebView needs none of them.
 */
package com.tencent.smtt.sdk;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {

    public static final Map<String, Object> settings = new HashMap<>();

    public static void initTbsSettings(Map<String, Object> map) {
        settings.putAll(map);
    }
}
