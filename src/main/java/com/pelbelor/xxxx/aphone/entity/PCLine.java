/*
 * One scored sentence of an assessment result, with word-level scores.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.util.List;

/**
 * 评测结果中的一句
 */
public class PCLine {
    public List<PCWord> words;
    public double score;
    // 这一句在录音中的起止时间（秒）
    public double begin, end;
}
