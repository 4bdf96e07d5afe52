/*
 * A single DAO, created lazily, over the english_cache table, whose rows hold only an id. The
 * table is cleared through deleteAll.
 */
package com.pelbelor.xxxx.aphone.english.dao;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;

/**
 * 英语本地缓存
 */
public class EnglishCacheDao extends BaseDao<EnglishCacheDao.EnglishCache> {

    @Table(name = "english_cache")
    public static class EnglishCache {
        public int id;
    }

    private static EnglishCacheDao instance;

    private EnglishCacheDao() {
        super(EnglishCache.class);
    }

    public static EnglishCacheDao getInstance() {
        if (instance == null) {
            instance = new EnglishCacheDao();
        }
        return instance;
    }

    @Override
    public void deleteAll() {
        try {
            // DbException is caught and printed, so deleteAll returns normally even when clearing
            // fails, and callers need no try block.
            super.deleteAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
