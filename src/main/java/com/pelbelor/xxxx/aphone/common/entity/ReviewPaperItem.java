/*
 * One review paper. isChecked is transient, so it holds local selection state only.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 复习试卷
 */
public class ReviewPaperItem {
    public int paper_id;
    public String name;
    public int if_study;
    public transient boolean isChecked;
}
