/*
 * Returns the current user's grade id by delegating to CoachingPrefs.getGradeId.
 */
package com.pelbelor.xxxx.aphone.util;

/**
 * 当前年级
 */
public class GradeUtil {

    public static int getCurrentGrade() {
        return CoachingPrefs.getGradeId();
    }
}
