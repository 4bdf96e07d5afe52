package com.pelbelor.xxxx.aphone.entity;

/**
 * 首页图标配置
 */
public class IconConfigEntity {
}
