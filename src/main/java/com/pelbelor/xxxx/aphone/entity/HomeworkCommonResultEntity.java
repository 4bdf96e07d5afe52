/*
 * Pairs a course resource with whether it was answered right, plus its joined question guids, a
 * remark and the homework item type.
 */
package com.pelbelor.xxxx.aphone.entity;

import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;

/**
 * 作业题目结果
 */
public class HomeworkCommonResultEntity {
    public CourseResourceEntity entity;
    public int if_right;
    /** 以"¥_"连接的题目guid */
    public String question_guids;
    public String remark;
    public int homeworkItemType;
}
