/*
 * Plain data holder; both strings are null until set.
 */
package com.pelbelor.xxxx.aphone.summer.entity;

/**
 * 抽屉“分享”项的配置：标题和网页地址
 */
public class ShareEntity {
    public String title;
    public String url;
}
