/*
 * Textbook edition for exam papers, an id and a name, serializable for passing.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import java.io.Serializable;

/**
 * 试卷教材版本
 */
public class ExamPaperVersionEntity implements Serializable {
    public int id;
    public String name;
}
