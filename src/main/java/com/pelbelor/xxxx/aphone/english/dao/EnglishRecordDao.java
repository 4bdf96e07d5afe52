/*
 * A shared DAO for english_record, built on first request. Each record row carries just an integer
 * id.
 */
package com.pelbelor.xxxx.aphone.english.dao;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;

/**
 * 英语学习记录
 */
public class EnglishRecordDao extends BaseDao<EnglishRecordDao.EnglishRecord> {

    @Table(name = "english_record")
    public static class EnglishRecord {
        public int id;
    }

    private static EnglishRecordDao instance;

    private EnglishRecordDao() {
        super(EnglishRecord.class);
    }

    public static EnglishRecordDao getInstance() {
        if (instance == null) {
            instance = new EnglishRecordDao();
        }
        return instance;
    }

    @Override
    public void deleteAll() {
        try {
            // deleteAll prints and drops any DbException, letting callers clear the table without
            // handling a checked exception.
            super.deleteAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
