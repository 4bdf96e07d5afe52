package com.pelbelor.xxxx.aphone.util;

/**
 * 评分调整系数，init 恢复为默认的1
 */
public class ScoreAdjustUtil {

    public static float factor = 1f;

    public static void init() {
        factor = 1f;
    }
}
