/*
 * Plain request body for reporting AI course study, pairing homework, module and subject ids with
 * the time spent.
 */
package com.pelbelor.xxxx.aphone.english.entity.course;

/**
 * ai课程学习记录：课程类型、作业、用时（秒）
 */
public class RequestAiCourseEntity {
    public int ai_course_type;
    public int homework_id;
    public int spend_time;
    public int homework_item_type;
    public int module_id;
    public int subject_id;
}
