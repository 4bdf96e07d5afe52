/*
 * Lazily created single DAO for the local_cache table, whose entity holds only an id; its
 * deleteAll prints database errors instead of throwing them.
 */
package com.pelbelor.xxxx.aphone.dao;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;

/**
 * 本地缓存
 */
public class LocalCacheDao extends BaseDao<LocalCacheDao.LocalCache> {

    @Table(name = "local_cache")
    public static class LocalCache {
        public int id;
    }

    private static LocalCacheDao instance;

    private LocalCacheDao() {
        super(LocalCache.class);
    }

    public static LocalCacheDao getInstance() {
        if (instance == null) {
            instance = new LocalCacheDao();
        }
        return instance;
    }

    @Override
    public void deleteAll() {
        // Callers cannot tell whether the delete succeeded, since a DbException only prints a
        // stack trace.
        try {
            super.deleteAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
