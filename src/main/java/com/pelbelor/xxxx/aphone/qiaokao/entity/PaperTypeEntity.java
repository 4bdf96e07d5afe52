/*
 * Id and name of one paper type option.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 试卷类型
 */
public class PaperTypeEntity {
    public int id;
    public String name;
}
