/*
 * One avatar prop with its type, image URLs and an effect URL.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.util.List;

/**
 * 虚拟形象的一件道具：prop_type 1-5 为身体各部分，6 套装，7 背景
 */
public class VisualizeEntity {
    public int prop_type;
    public List<String> img_urls;
    public String special_efficacy_url;
}
