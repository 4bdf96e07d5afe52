/*
 * One chosen book with its business, book, subject, edition, grade and volume ids.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 所选课本
 */
public class SubmitSubjectsBooksItemEntity {
    public int business_id;
    public int book_id;
    public int book_type;
    public int subject_id;
    public int edition_id;
    public int grade_id;
    public int volume;
}
