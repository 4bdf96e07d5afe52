/*
 * A region for exam papers. isSelect is transient, so Gson and Java serialization skip it and it
 * holds local UI state only.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 试卷地区
 */
public class ExamPaperProvinceEntity {
    public String province_code;
    public String province_name;
    public transient boolean isSelect;
}
