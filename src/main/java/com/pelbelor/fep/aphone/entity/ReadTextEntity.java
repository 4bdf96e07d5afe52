/*
 * A serializable holder used both for a lesson assigned in a homework and for the record of one
 * finished pass over that lesson.
 */
package com.pelbelor.fep.aphone.entity;

import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 课文作业：作业里的一篇课文，也是一遍熟读/背诵的结果
 */
public class ReadTextEntity implements Serializable {
    public int homework_id;
    public int lesson_id;
    public int grade_id;
    public int term;
    public int book_type;
    // 要熟读的遍数
    public int read_count;
    // 1熟读，2背诵
    public int read_type;
    // 这是第几遍
    public int current_read_count;
    public int score;
    public int star;
    public int spend_time;
    public List<LessonSentenceEntity> user_sentence_data;
    // 作业所在的模块
    public int module_id;
    // w2-catalog: 作业流程里打开的课文
    public boolean isProcessHomeWork;
    public int now_read_times;
    public int page_id;
    public String name;
    public int module_type;
    public int course_catalog_id;
    public int homework_item_type;
    public int book_id;
    public int is_new_homework;
}
