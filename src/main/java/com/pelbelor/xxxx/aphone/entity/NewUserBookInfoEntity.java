/*
 * Serializable description of the textbook a user chose for one subject: grade, volume, edition,
 * book and exercise types.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 用户在某学科选的教材
 */
public class NewUserBookInfoEntity implements java.io.Serializable {
    public int subject_id;
    public int grade_id;
    public int volume;
    public int edition_id;
    public int book_type;
    public int exercise_type;
    // english-b
    public String edition_name;
}
