/*
 * Maps a percentage score to stars, with cut-offs at 85, 70 and 60.
 */
package com.pelbelor.fep.aphone.util;

/**
 * 百分制得分换算星级（0~3星）
 */
public class StarUtil {

    public enum StarType {
        PracticeSentence
    }

    public enum Scene {
        Recite
    }

    /**
     * ratio为得分比例（0~1）
     */
    public static int getStar(float ratio, Scene scene) {
        // scene is ignored; ratio 0.75 becomes 75, which earns 2 stars.
        return getStar(ratio * 100, StarType.PracticeSentence);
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
