/*
 * Holds one word-PK submission, pairing both scores and the record id with every per-question
 * answer.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.util.ArrayList;

/**
 * 提交单词 PK 结果
 */
public class SubmitEntity {
    public int book_id;
    public int if_win;
    public int score;
    public int be_pk_score;
    public int spend_time;
    public int pk_record_id;
    public ArrayList<WordResultEntity> user_answer;
}
