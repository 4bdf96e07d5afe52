/*
 * Holds the paging and the filters for the coaching book list. Every field is an int, so any field
 * the caller leaves unset stays 0.
 */
package com.pelbelor.xxxx.aphone.qiaokao.req;

/**
 * 教辅书列表请求参数
 */
public class ReqCoachingBookListReq {
    public int page;
    public int pageSize;
    public int subject;
    public int subjectId;
    public int volume;
    public int bookType;
    public int businessType;
    public int gradeId;
    public int period;
    public int gradeVolume;
    public int category;
    public int semester;
    public int bookForm;
    public int finishState;
    /** 1 一页取全部（500本） */
    public int listType;
}
