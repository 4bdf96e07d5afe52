/*
 * Database cache of lesson sentences, built on BaseDao for LessonSentenceEntity. Sentences are
 * queried by lesson_id. The save, delete and single-sentence methods wrap the base calls, so a
 * DbException is printed instead of thrown.
 */
package com.pelbelor.fep.aphone.dao;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.entity.spoken.LessonSentenceEntity;

import java.util.List;

/**
 * 课文句子的本地缓存
 */
public class LessonCacheManager extends BaseDao<LessonSentenceEntity> {
    private static LessonCacheManager instance;

    private LessonCacheManager() {
        super(LessonSentenceEntity.class);
    }

    public static LessonCacheManager getInstance() {
        if (instance == null) {
            instance = new LessonCacheManager();
        }
        return instance;
    }

    public List<LessonSentenceEntity> getSentences(int lessonId) {
        try {
            return findAll(Selector.from(LessonSentenceEntity.class).where("lesson_id", "=", lessonId));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<LessonSentenceEntity> queryByLessonId(int lessonId) {
        // Same as getSentences, so it also returns null on a database error.
        return getSentences(lessonId);
    }

    @Override
    public void saveAll(List<LessonSentenceEntity> sentences) {
        try {
            super.saveAll(sentences);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteAll(List<LessonSentenceEntity> sentences) {
        // Same wrapping for batch delete: an error is printed and the method returns normally.
        try {
            super.deleteAll(sentences);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void saveSentence(LessonSentenceEntity sentence) {
        try {
            // Uses saveOrUpdate for one sentence, while saveAll goes through the base batch save.
            saveOrUpdate(sentence);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
