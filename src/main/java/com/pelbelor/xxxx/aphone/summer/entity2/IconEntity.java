/*
 * Plain data holder for one icon's type and image address.
 */
package com.pelbelor.xxxx.aphone.summer.entity2;

/**
 * 首页图标配置：icon_type 2 为会员图标
 */
public class IconEntity {
    public int icon_type;
    public String icon_url;
}
