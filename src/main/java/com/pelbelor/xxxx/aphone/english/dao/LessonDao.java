/*
 * DAO for LessonEntity rows keyed by lesson id. Its public saveOrUpdateAll only refreshes the star
 * of rows that already exist, while the package-private saveLessons writes whole rows.
 * LessonManager stores lists with saveLessons and reads them back with findAllLessons.
 */
package com.pelbelor.xxxx.aphone.english.dao;

import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;
import com.pelbelor.xxxx.aphone.english.entity.spoken.LessonEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 口语课程表：按课程id保存，星级更新时只改 star
 */
public class LessonDao extends BaseDao<LessonEntity> {

    private LessonDao() {
        super(LessonEntity.class);
    }

    public static LessonDao getInstance() {
        // Returns a new LessonDao on each call rather than a shared one.
        return new LessonDao();
    }

    /**
     * 已有的课程只更新星级，没有的课程不新增
     */
    @Override
    public void saveOrUpdateAll(List<LessonEntity> lessons) {
        if (lessons == null) {
            return;
        }
        try {
            // One DbException ends the loop, so later lessons in the list are not updated.
            for (LessonEntity lesson : lessons) {
                LessonEntity saved = findById(lesson.lesson_id);
                if (saved != null) {
                    saved.star = lesson.star;
                    saveOrUpdate(saved);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: a null result or a DbException gives an empty list.
     */
    List<LessonEntity> findAllLessons() {
        try {
            List<LessonEntity> all = findAll();
            return all == null ? new ArrayList<>() : all;
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    void saveLessons(List<LessonEntity> lessons) {
        try {
            // Calls the base implementation and bypasses this class's star-only override, so whole
            // lessons are written, new ones included.
            super.saveOrUpdateAll(lessons);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
