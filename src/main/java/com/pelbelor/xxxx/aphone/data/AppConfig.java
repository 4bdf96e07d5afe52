/*
 * Holds the addresses of the in-app web pages, all built on one shared base, and creates the app's
 * folders under the storage root given by DisplayUtil. createDirectories sets up the fixed folder
 * tree, and getDubbingDirById gives one dubbing folder per id.
 */
package com.pelbelor.xxxx.aphone.data;

import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.io.File;

/**
 * 应用内网页地址（会员、商城、卡券等）
 */
public class AppConfig {
    private static final String WEB = "https://web.example/v2/views/";
    public static final String MEMBER_PAGE_URL = WEB + "member/index.html";
    public static final String MALL_PAGE_URL = WEB + "mall/index.html";
    public static final String DISCOVERY_PAGE_URL = WEB + "discovery/index.html";
    public static final String MALL_ZHIHUIBI_PAGE_URL = WEB + "mall/zhihuibi.html";
    public static final String EYESHIELD_PAGE_URL = WEB + "my-center/eyeshield.html";
    public static final String COUPON_PAGE_URL = WEB + "my-center/coupon.html";
    public static final String CARD_ACTIVATION_PAGE_URL = WEB + "my-center/card-activation.html";
    public static final String ABOUT_US_PAGE_URL = WEB + "my-center/about-us.html";
    public static final String PERUSAL_PAGE_URL = WEB + "perusal/index.html";
    // 拍照批改支持的教辅（数学、英语）
    public static final String MATH_PHOTO_PAGE_URL = WEB + "ai/math-photo-support.html";
    public static final String EN_PHOTO_PAGE_URL = WEB + "ai/en-photo-support.html";

    /**
     * 建好存储根目录下的应用目录（图片、音频、视频、配音、字幕、文件、安装包）
     */
    public static void createDirectories() {
        for (String dir : new String[]{"image", "audio", "videos/Android/data", "videos/Android/pptvideo", "dubbing", "srt", "file", "wordjson", "apk"}) {
            // mkdirs also creates missing parents such as videos and videos/Android, and leaves
            // existing folders as they are.
            new File(DisplayUtil.getStoragePath() + "/zhlyryy/" + dir).mkdirs();
        }
    }

    /**
     * 某一背景音类型的配音目录（以 / 结尾，不存在时建好）
     */
    public static String getDubbingDirById(int id) {
        File dir = new File(DisplayUtil.getStoragePath() + "/zhlyryy/dubbing/" + id);
        dir.mkdirs();
        // The trailing slash lets callers append a file name directly, e.g. id 7 gives a path
        // ending in zhlyryy/dubbing/7/.
        return dir.getPath() + "/";
    }
}
