/*
 * A plain holder of one reading result, with public fields and no logic.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

/**
 * 绘本朗读结果
 */
public class ABCTimeReadResultEntity {
    public int book_id;
    public int type;
    public int score;
    public int spend_time;
    public String sentence_result;
}
