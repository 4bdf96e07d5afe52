/*
 * Reads grade and term from CoachingPrefs; getVolume returns the term id, and getGradeName yields
 * an empty string for grades outside 1-12.
 */
package com.pelbelor.xxxx.aphone.util;

import com.pelbelor.xxxx.aphone.util.constant.Constants;

/**
 * 用户当前的年级、学期（取自本地辅导设置）
 */
public class UserGradeUtil {

    public static int getGradeId() {
        return CoachingPrefs.getGradeId();
    }

    public static int getVolume() {
        return CoachingPrefs.getTermId();
    }

    public static String getGradeName() {
        return Constants.getGradeName(getGradeId());
    }
}
