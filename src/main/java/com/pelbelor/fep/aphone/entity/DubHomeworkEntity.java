/*
 * A field holder for a dubbing homework's unit id, its English and Chinese names and its cover
 * url.
 */
package com.pelbelor.fep.aphone.entity;

/**
 * 配音作业：配音所在的单元及封面
 */
public class DubHomeworkEntity {
    public int catalog_id;
    public String catalog_en_text;
    public String catalog_zh_text;
    public String cover_image_url;
}
