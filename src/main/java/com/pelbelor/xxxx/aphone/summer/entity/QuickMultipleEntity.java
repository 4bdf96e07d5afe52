/*
 * Wraps one StudyDynamicEntity; the field is null until assigned, so code reading a feed item must
 * check it.
 */
package com.pelbelor.xxxx.aphone.summer.entity;

/**
 * 同学圈信息流的一项
 */
public class QuickMultipleEntity {
    public StudyDynamicEntity studyDynamicEntity;

    /**
     * 一条学习动态
     */
    public static class StudyDynamicEntity {
        public int id;
        public String real_name;
        public String content;
        public long create_time;
        public String audio_url;
        // 视频动态：静音的视频，声音是 audio_url
        public String video_url;
    }
}
