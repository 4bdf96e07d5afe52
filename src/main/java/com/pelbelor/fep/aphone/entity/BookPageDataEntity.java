/*
 * A field holder with no logic for one tap area on a book page.
 */
package com.pelbelor.fep.aphone.entity;

/**
 * 书页上的一个点读句子：所在区域（占整页宽高的比例）、标准音和最近一次评测结果
 */
public class BookPageDataEntity {
    public int id;
    public int lesson_id;
    public int audio_id;
    public String audio_url;
    public String english_text;
    public String chinese_text;
    /**
     * Fractions of the whole page's width and height, not pixels.
     */
    public float left, top, right, bottom;
    public String last_result_json;
    public String last_audio_path;
    public int last_audio_score;
    public int audio_span_time;
}
