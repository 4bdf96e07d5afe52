/*
 * Serializable question under a chapter: its images and reference audio, optional split points
 * into sub-questions, and the user's own recording with its duration, result id and signature.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 目录章节下的一道题：题目图、答案图、音频及其分段
 */
public class OneDirectoryUnderQuestioniEntity implements Serializable {
    public int id;
    public String code;
    public String image_url;
    public String answer_image_url;
    public String audio_url;
    // 1 表示整段音频不分段
    public int if_split_audio;
    /**
     * Segments of audio_url, one per sub-question, each given by a start and end second.
     */
    public List<SubQuestionsBean> sub_questions;
    public String user_audio_url;
    public int user_audio_duration;
    public int user_result_id;
    public String user_result_sign;

    /**
     * 小题在音频中的起止秒数
     */
    public static class SubQuestionsBean implements Serializable {
        public int audio_begin;
        public int audio_end;
    }
}
