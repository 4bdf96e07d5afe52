/*
 * A field holder for one sentence, its standard audio, and the json, audio, span time and score of
 * the latest attempt.
 */
package com.pelbelor.fep.aphone.entity.spoken;

/**
 * 课文的一个句子及最近一次评测结果
 */
public class LessonSentenceEntity {
    public int id;
    public int sentence_id;
    public int lesson_id;
    public String english_text;
    public String chinese_text;
    public String remark_text;
    public String avatar_url;
    public int standard_audio_id;
    public String standard_audio_url;
    public String last_yun_json;
    public String last_audio_url;
    public String last_audio_path;
    public int last_audio_span_time;
    public int last_score;
}
