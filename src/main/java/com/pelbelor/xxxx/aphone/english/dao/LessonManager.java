/*
 * Stores and reads lesson lists grouped by a textbook key built from grade, volume, book type and
 * type. Saving stamps each lesson with that key and its list position before writing. Reading
 * filters all stored lessons by the key and orders them by that position, so a list comes back in
 * the order it was saved.
 */
package com.pelbelor.xxxx.aphone.english.dao;

import com.pelbelor.xxxx.aphone.english.entity.spoken.LessonEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按教材（年级、册别、教材类型、类别）存取口语课程列表，顺序按 sort
 */
public class LessonManager {
    private static final LessonManager instance = new LessonManager();

    public static LessonManager getInstance() {
        return instance;
    }

    private static String key(int grade, int volume, int bookType, int type) {
        // For example, grade 3, volume 1, bookType 2 and type 0 give "3_1_2_0".
        return grade + "_" + volume + "_" + bookType + "_" + type;
    }

    public void saveLessons(List<LessonEntity> lessons, int grade, int volume, int bookType, int type) {
        for (int i = 0; i < lessons.size(); i++) {
            lessons.get(i).group_key = key(grade, volume, bookType, type);
            // The list index becomes sort, so getLessons returns the same order. The entities
            // passed in are changed in place.
            lessons.get(i).sort = i;
        }
        LessonDao.getInstance().saveLessons(lessons);
    }

    public List<LessonEntity> getLessons(int grade, int volume, int bookType, int type) {
        String key = key(grade, volume, bookType, type);
        List<LessonEntity> lessons = new ArrayList<>();
        for (LessonEntity lesson : LessonDao.getInstance().findAllLessons()) {
            if (key.equals(lesson.group_key)) {
                lessons.add(lesson);
            }
        }
        // Sorts ascending by sort. Subtraction is enough because sort values are small list
        // indices.
        Collections.sort(lessons, (a, b) -> a.sort - b.sort);
        return lessons;
    }
}
