/*
 * init calls LessonDao.findAllLessons, which reads every row of the lesson table.
 */
package com.pelbelor.xxxx.aphone.english.dao;

/**
 * 口语课程缓存：打开口语列表时建好课程表
 */
public class LessonCacheHelper {

    public static void init() {
        LessonDao.getInstance().findAllLessons();
    }
}
