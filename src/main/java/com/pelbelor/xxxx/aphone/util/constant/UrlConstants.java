/*
 * Addresses of in-app web pages, each built by appending a relative path to the shared WEB base,
 * so changing WEB moves every page at once.
 */
package com.pelbelor.xxxx.aphone.util.constant;

/**
 * 应用内网页地址
 */
public class UrlConstants {
    /**
     * Ends with a slash, so the page paths below start without one.
     */
    private static final String WEB = "https://web.example/v2/views/";
    public static final String USER_AGREEMENT = WEB + "agreement/user.html";
    public static final String PRIVACY_POLICY = WEB + "agreement/privacy.html";
    public static final String PK_URL = WEB + "pk/index.html";
    public static final String PK_SIGN_UP_URL = WEB + "pk/signup.html";
    public static final String HOMEWORK_URL = WEB + "homework/index.html";
    public static final String HOMEWORK_DO_URL = WEB + "homework/do.html";
    public static final String HOMEWORK_RESULT_URL = WEB + "homework/result.html";
    public static final String RECEIVE_GIFT_URL = WEB + "activity/newbie-gift.html";
    public static final String MEDAL_URL = WEB + "my-center/medal.html";
    public static final String MALL_URL = WEB + "mall/index.html";
    public static final String LESSON_URL = WEB + "lesson/index.html";
    public static final String GOOD_REVIEW_URL = WEB + "activity/good-review.html";
    public static final String CLASS_URL = WEB + "my-center/class.html";
    // 网页打不开时的备用页：网页首页
    public static final String API_URL = WEB + "index.html";
    public static final String FAMOUS_PAPER_DETAIL = WEB + "paper/detail.html";
}
