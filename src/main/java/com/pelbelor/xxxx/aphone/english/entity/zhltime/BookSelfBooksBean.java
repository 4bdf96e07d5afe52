/*
 * Serializable holder for one book on the shelf: its names, category, synopsis, cover, read count
 * and time, and age level.
 */
package com.pelbelor.xxxx.aphone.english.entity.zhltime;

import java.io.Serializable;

/**
 * 书架上的一本绘本
 */
public class BookSelfBooksBean implements Serializable {
    public int id;
    public String book_name;
    public String book_name_cn;
    public String cat_name;
    public String synopsis_cn;
    public String cover_image_url;
    public int read_num;
    public String level_read_age;
    public int read_time;
    /** 1 已读 */
    public int is_read;
}
