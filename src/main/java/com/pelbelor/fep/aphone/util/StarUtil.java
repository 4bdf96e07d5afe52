package com.pelbelor.fep.aphone.util;

/**
 * 百分制得分换算星级（0~3星）
 */
public class StarUtil {

    public enum StarType {
        PracticeSentence
    }

    public static int getStar(float score, StarType type) {
        if (score >= 85) {
            return 3;
        }
        if (score >= 70) {
            return 2;
        }
        return score >= 60 ? 1 : 0;
    }
}
