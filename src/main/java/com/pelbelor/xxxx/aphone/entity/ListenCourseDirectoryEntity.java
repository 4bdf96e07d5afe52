/*
 * One node of a chapter tree, linked to its parent through parent_id, with its display text.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * 听说教辅书的目录章节
 */
public class ListenCourseDirectoryEntity implements Serializable {
    public int id;
    public int parent_id;
    public String content;
    // 0 表示该章节没有题目
    public int has_questions;
}
