/*
 * A field holder with no logic. The span times are kept as strings, like the urls and the result
 * json next to them.
 */
package com.pelbelor.fep.aphone.entity;

/**
 * 课文跟读作业的提交结果：每句的录音地址、录音时长、评测结果，总分与星级
 */
public class LessonHomeworkResultEntity {
    public String[] audio_span_times;
    public String[] audio_urls;
    public String[] result_jsons;
    public int score;
    public int star;
    public int lesson_id;
    public int homework_id;
    public int type;
    public int course_module_type;
    public int course_module_id;
    public int course_catalog_id;
    public int spend_time;
}
