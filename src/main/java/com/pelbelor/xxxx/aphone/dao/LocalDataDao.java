/*
 * Lazily created single DAO for the local_data table, whose entity holds only an id; its deleteAll
 * prints database errors instead of throwing them.
 */
package com.pelbelor.xxxx.aphone.dao;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;

/**
 * 本地数据
 */
public class LocalDataDao extends BaseDao<LocalDataDao.LocalData> {

    @Table(name = "local_data")
    public static class LocalData {
        public int id;
    }

    private static LocalDataDao instance;

    private LocalDataDao() {
        super(LocalData.class);
    }

    public static LocalDataDao getInstance() {
        if (instance == null) {
            instance = new LocalDataDao();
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
