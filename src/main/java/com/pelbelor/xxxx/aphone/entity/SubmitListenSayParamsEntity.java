/*
 * Request body for a listening-speaking recording: question, subject, user, catalog, audio URL and
 * duration.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 提交听说练习录音的参数
 */
public class SubmitListenSayParamsEntity {
    public int question_id;
    public int subject_id;
    public long uid;
    public int catalog_id;
    public String user_audio_url;
    public int user_audio_duration;
}
