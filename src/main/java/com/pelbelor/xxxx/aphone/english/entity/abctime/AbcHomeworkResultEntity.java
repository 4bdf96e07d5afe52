/*
 * A public-field holder that carries the homework ids, record id, score, book, time and type
 * together.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

/**
 * 提交随堂作业的通用数据
 */
public class AbcHomeworkResultEntity {
    public int homework_id;
    public int homework_item_type;
    public int record_id;
    public int score;
    public int book_id;
    public int spend_time;
    public int type;
}
