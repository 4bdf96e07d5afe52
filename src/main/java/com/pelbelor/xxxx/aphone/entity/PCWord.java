/*
 * Text, score and type code for one word in a scored sentence.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 评测结果中的一个词：type 为 4 的不参与着色
 */
public class PCWord {
    public String text;
    public double score;
    public int type;
}
