/*
 * One shared DAO, created on the first getInstance call, for the english_data table with a row
 * type that holds only an id.
 */
package com.pelbelor.xxxx.aphone.english.dao;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;

/**
 * 英语本地数据
 */
public class EnglishDataDao extends BaseDao<EnglishDataDao.EnglishData> {

    @Table(name = "english_data")
    public static class EnglishData {
        public int id;
    }

    private static EnglishDataDao instance;

    private EnglishDataDao() {
        super(EnglishData.class);
    }

    public static EnglishDataDao getInstance() {
        if (instance == null) {
            instance = new EnglishDataDao();
        }
        return instance;
    }

    @Override
    public void deleteAll() {
        try {
            // The override prints any checked DbException and then drops it, so a failed clear is
            // not reported to the caller.
            super.deleteAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
