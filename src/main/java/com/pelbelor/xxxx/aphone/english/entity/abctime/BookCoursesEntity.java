/*
 * Holds only a book's name and its cover image address.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

/**
 * 绘本课程中心的一本书
 */
public class BookCoursesEntity {
    public String book_name;
    public String cover_image_url;
}
