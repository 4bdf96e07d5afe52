/*
 * Edition option with its id, display name and book type.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 学科下可选的教材版本
 */
public class BookGradeVolumeEntity {
    public int edition_id;
    public String edition_name;
    public int book_type;
}
