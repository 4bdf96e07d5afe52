/*
 * Serializable score for a handwriting homework, keeping the per-item results next to the right
 * and wrong counts and the total score.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 单词手写作业的成绩：对错题数和百分制得分
 */
public class HandwritingScoreEntity implements Serializable {
    public int homework_id;
    public List<HandwritingResultEntity> resultList;
    public int right_count;
    public int wrong_count;
    public int score;
}
