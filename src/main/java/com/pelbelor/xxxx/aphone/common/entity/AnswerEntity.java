/*
 * Holds the answer content of a workbook as one text field.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 教辅书答案
 */
public class AnswerEntity {
    public String content;
}
