/*
 * A field holder that locates a lesson's book and its starting page.
 */
package com.pelbelor.fep.aphone.entity.course;

/**
 * 课文所在的书：年级、册别、教材类型，以及课文从哪一页开始
 */
public class LessonBookEntity {
    public int lesson_id;
    public int grade_id;
    public int volum;
    public int book_type;
    public int page_id;
}
