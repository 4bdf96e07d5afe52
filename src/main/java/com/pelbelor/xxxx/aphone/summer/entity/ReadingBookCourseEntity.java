/*
 * Plain data holder for an article's id and title.
 */
package com.pelbelor.xxxx.aphone.summer.entity;

/**
 * 阅读书目中的一篇文章
 */
public class ReadingBookCourseEntity {
    public int id;
    public String title;
}
