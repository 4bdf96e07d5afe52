/*
 * A field holder. The three string fields are split on the same separator to get the per-page
 * values.
 */
package com.pelbelor.fep.aphone.entity.spoken;

/**
 * 一课的背诵成绩：各页的评测结果、录音地址、录音时长（均以"￥"分隔），平均分和星级
 */
public class LessonResultEntity {
    public int lesson_id;
    public String last_score_jsons;
    public String last_score_urls;
    public String audio_span_times;
    public int last_score;
    public int star;
}
