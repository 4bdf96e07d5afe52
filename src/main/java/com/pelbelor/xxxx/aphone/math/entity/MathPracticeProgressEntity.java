/*
 * Index and status of one progress light, both given to the constructor; the fields stay public
 * and mutable.
 */
package com.pelbelor.xxxx.aphone.math.entity;

/**
 * 题目进度灯：1 未答 2 答错 3 答对
 */
public class MathPracticeProgressEntity {
    public int index;
    public int status;

    public MathPracticeProgressEntity(int index, int status) {
        this.index = index;
        this.status = status;
    }
}
