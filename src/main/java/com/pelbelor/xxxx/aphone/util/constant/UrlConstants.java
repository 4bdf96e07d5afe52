package com.pelbelor.xxxx.aphone.util.constant;

/**
 * 应用内网页地址
 */
public class UrlConstants {
    private static final String WEB = "https://web.example/v2/views/";
    public static final String USER_AGREEMENT = WEB + "agreement/user.html";
    public static final String PRIVACY_POLICY = WEB + "agreement/privacy.html";
}
