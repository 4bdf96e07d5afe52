/*
 * Grades percentage scores against fixed cut-offs and derives stars from the grade.
 */
package com.pelbelor.fep.aphone.util;

/**
 * 评测分数分级（百分制）：0 差，1 中，2 好
 */
public class ScoreLevelUtil {

    public enum ScoreType {
        PracticeWord, PracticeSentence, Recite
    }

    /** 评分系数（0~1），交给评测引擎 */
    private static float scoreRatio = 1.0F;

    public static float getScoreRatio() {
        return scoreRatio;
    }

    public static int getWordLevel(float score, ScoreType type) {
        return getLevel(score, type);
    }

    /**
     * 星级（0~3）：ratio为得分比例（0~1），0分没有星，其余为分级加1
     */
    public static int getStar(float ratio, ScoreType type) {
        // Ratio 0.9 gives score 90, level 2 and 3 stars; ratio 0.3 still gives 1 star.
        return ratio <= 0 ? 0 : getLevel(ratio * 100, type) + 1;
    }

    public static int getLevel(float score, ScoreType type) {
        // Words count as good from 80 and every other type from 85; medium starts at 60 for all
        // types.
        int good = type == ScoreType.PracticeWord ? 80 : 85;
        if (score >= good) {
            return 2;
        }
        return score >= 60 ? 1 : 0;
    }
}
