/*
 * Serializable outcome of one handwritten item: a correctness flag, the result text, the expected
 * answer and the item id.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * 手写单词的一题结果
 */
public class HandwritingResultEntity implements Serializable {
    public boolean isCorrect;
    public String result;
    public String answer;
    public int id;
}
