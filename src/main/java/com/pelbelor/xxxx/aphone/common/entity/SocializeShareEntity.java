/*
 * One share item: title, link, text and image address.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 后台给的一项分享内容：标题和分享链接
 */
public class SocializeShareEntity {
    public String title;
    public String share_url;
    public String content;
    public String image_url;
}
