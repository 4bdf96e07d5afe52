package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 试卷教材版本
 */
public class ExamPaperVersionEntity {
    public int id;
    public String name;
}
