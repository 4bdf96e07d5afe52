/*
 * Basic workbook fields as received. Grade, volume, period, season and type are numeric codes.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 教辅书基本信息
 */
public class BookBasicInfoEntity {
    /**
     * A boxed Integer, so a missing id stays null rather than 0.
     */
    public Integer id;
    public String subject_id;
    public String name;
    public String cover_img_url;
    // 1 横版封面
    public int cover_type;
    public int grade_id;
    public int volume;
    public int period;
    public String grade_name;
    public String term_name;
    public String press_name;
    public String edition_number;
    public String isbn;
    public int page_count;
    public int season_type;
    public int type;
    public String description;
    public String book_sparkle;
    public int recommend_level;
    // 出版时间，秒
    public int publish_time;
}
