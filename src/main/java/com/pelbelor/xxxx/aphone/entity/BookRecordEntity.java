/*
 * Pairs a subject id with the book id currently recorded for it.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 某学科正在使用的课本记录
 */
public class BookRecordEntity {
    public int subject_id;
    public int book_id;
}
