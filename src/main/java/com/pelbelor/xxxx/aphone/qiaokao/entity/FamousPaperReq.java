/*
 * Query fields for the famous-school paper list: paging, subject, grade, term, type, province and
 * edition.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 名校试卷列表请求参数
 */
public class FamousPaperReq {
    public int page_no;
    public int page_size;
    public int subject_id;
    public int grade_id;
    public int term;
    public int paper_type;
    public String province_code;
    public int paper_edition_id;
}
