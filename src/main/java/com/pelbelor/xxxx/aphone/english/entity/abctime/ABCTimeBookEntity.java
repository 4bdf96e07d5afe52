/*
 * A book record held in public fields. Because it is Serializable, the whole book can go into a
 * Bundle. That requires every nested entry in topic_quiz and book_pages to be Serializable as
 * well, which ABCTimeQuizEntity and BookPageEntity are, together with their own nested option and
 * answer classes.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;
import java.util.List;

/**
 * 绘本：作业信息（homework_id 大于 0 为作业）、口语状态、单词/句子 PK 的最好成绩（负数为未完成）与记录、
 * 测验题和每页内容
 */
public class ABCTimeBookEntity implements Serializable {
    public int id;
    public String book_name;
    public String cat_name;
    public String scene;
    public int homework_id;
    public int homework_item_type;
    public int spend_time;
    public int oral_status;
    public int word_pk_score_max;
    public int sentence_pk_score_max;
    public int record_id_word;
    public int record_id_sentence;
    public List<ABCTimeQuizEntity> topic_quiz;
    public List<BookPageEntity> book_pages;

    /**
     * 绘本的一页：页上的句子
     */
    public static class BookPageEntity implements Serializable {
        public String page_content;
    }
    // english-b
    public int read_score_max;
}
