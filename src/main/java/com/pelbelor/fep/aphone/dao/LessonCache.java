/*
 * Database cache of outward course periods, built on BaseDao for OutwardPeriodEntity. Reads and
 * replacements filter by lesson_id. Each method catches DbException and prints it, then returns
 * null or does nothing.
 */
package com.pelbelor.fep.aphone.dao;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.entity.outward.OutwardPeriodEntity;

import java.util.List;

/**
 * 校外课程小课的本地缓存
 */
public class LessonCache extends BaseDao<OutwardPeriodEntity> {
    private static LessonCache instance;

    private LessonCache() {
        super(OutwardPeriodEntity.class);
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static LessonCache getInstance() {
        if (instance == null) {
            instance = new LessonCache();
        }
        return instance;
    }

    public List<OutwardPeriodEntity> getPeriods(int lessonId) {
        try {
            // Null on a database error, as opposed to an empty list when the lesson has no rows.
            return findAll(Selector.from(OutwardPeriodEntity.class).where("lesson_id", "=", lessonId));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用服务器的小课列表替换该课的缓存
     */
    public void savePeriods(List<OutwardPeriodEntity> periods, int lessonId) {
        try {
            // Deleting the lesson's rows first lets the server list replace the cache. A null list
            // just clears it, and a failure after the delete leaves it cleared.
            delete(WhereBuilder.b("lesson_id", "=", lessonId));
            if (periods != null) {
                saveOrUpdateAll(periods);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void updatePeriod(OutwardPeriodEntity period) {
        try {
            saveOrUpdate(period);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
