package com.pelbelor.xxxx.aphone.english.entity.course;

/**
 * 课程资源里的一项：音频或课件视频
 */
public class JsonEntity implements java.io.Serializable {
    public int audio_id;
    public String audio_url;
    public String video_url;
    // w2-catalog
    public int video_id;
    public int lesson_id;
    public int material_id;
    public int read_count;
    public String image_url;
}
