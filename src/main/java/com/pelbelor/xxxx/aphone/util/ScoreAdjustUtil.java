/*
 * Holds a process-wide score factor, which init resets to 1 and getScoreAdjust returns, and maps a
 * score to a level of 0, 1 or 2.
 */
package com.pelbelor.xxxx.aphone.util;

/**
 * 评分调整系数，init 恢复为默认的1
 */
public class ScoreAdjustUtil {

    public static float factor = 1f;

    public static void init() {
        factor = 1f;
    }

    public enum EvaluationType {
        PracticeWord
    }

    /**
     * 分数等级：80分及以上为2（好），60分以下为0（差），其余为1
     */
    public static int getScoreLevel(float score, EvaluationType type) {
        // The type argument does not affect the result; 79.9 gives 1 and 59.9 gives 0.
        if (score >= 80) {
            return 2;
        }
        return score >= 60 ? 1 : 0;
    }

    /** 评测时用的评分系数 */
    public static float getScoreAdjust() {
        return factor;
    }
}
