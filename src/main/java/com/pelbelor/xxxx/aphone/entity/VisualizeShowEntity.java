/*
 * Layer source: a network URL or a local resource id.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 虚拟形象的一层：网络图片或本地图片
 */
public class VisualizeShowEntity {
    public String netUrl;
    public int resId;
}
