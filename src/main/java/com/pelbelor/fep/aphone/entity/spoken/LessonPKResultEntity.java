/*
 * A field holder for one lesson's PK score, stored until the upload succeeds.
 */
package com.pelbelor.fep.aphone.entity.spoken;

/**
 * 课文PK评测结果，上传成功前存库
 */
public class LessonPKResultEntity {
    public int id;
    public int lesson_id;
    public int score;
    public int type;
    public int submit_retry_count;
}
