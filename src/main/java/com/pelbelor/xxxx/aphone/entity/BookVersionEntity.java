/*
 * Holds a book type and exercise type pair as plain integers.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 教材版本
 */
public class BookVersionEntity {
    public int book_type;
    public int exercise_type;
}
