/*
 * Id and name of one paper subject option.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 试卷学科
 */
public class PaperSubjectEntity {
    public int id;
    public String name;
}
