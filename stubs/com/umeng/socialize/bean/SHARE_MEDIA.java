/*
 * Stand-in for the Umeng share SDK's SHARE_MEDIA (not served here): the platforms the app shares to.
 */
package com.umeng.socialize.bean;

/**
 * Umeng's enum lists many more platforms; this stub keeps only four.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
