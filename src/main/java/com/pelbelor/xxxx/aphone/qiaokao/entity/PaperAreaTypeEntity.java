/*
 * Province code and name pair for the paper area filter.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 试卷地区（省份）
 */
public class PaperAreaTypeEntity {
    public String province_code;
    public String province_name;
}
