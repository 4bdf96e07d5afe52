/*
 * Paging and sort parameters for the review paper list request.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 复习试卷列表：order 0 最新在前 1 最早在前
 */
public class ReqPaperList {
    public int subject_id;
    public int order;
    public int page_no;
    public int page_size;
}
