/*
 * Serializable textbook currently recommended or in use: ids, edition name, grade, period, volume,
 * description and cover image.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * 推荐（正在使用）的课本
 */
public class RecommendBookEntity implements Serializable {
    public int book_id;
    public int book_type;
    public int subject_id;
    public int edition_id;
    public String edition_version_name;
    public int grade_id;
    public int period;
    public int volume;
    public String book_desc;
    public String cover_img_url;
}
