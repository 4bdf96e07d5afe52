/*
 * Lazily created single DAO for the local_record table, whose entity holds only an id; its
 * deleteAll prints database errors instead of throwing them.
 */
package com.pelbelor.xxxx.aphone.dao;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;

/**
 * 本地学习记录
 */
public class LocalRecordDao extends BaseDao<LocalRecordDao.LocalRecord> {

    @Table(name = "local_record")
    public static class LocalRecord {
        public int id;
    }

    private static LocalRecordDao instance;

    private LocalRecordDao() {
        super(LocalRecord.class);
    }

    public static LocalRecordDao getInstance() {
        if (instance == null) {
            instance = new LocalRecordDao();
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
