/*
 * Lazily created single DAO for the local_file table, whose entity holds only an id; its deleteAll
 * prints database errors instead of throwing them.
 */
package com.pelbelor.xxxx.aphone.dao;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;

/**
 * 本地文件记录
 */
public class LocalFileDao extends BaseDao<LocalFileDao.LocalFile> {

    @Table(name = "local_file")
    public static class LocalFile {
        public int id;
    }

    private static LocalFileDao instance;

    private LocalFileDao() {
        super(LocalFile.class);
    }

    public static LocalFileDao getInstance() {
        if (instance == null) {
            instance = new LocalFileDao();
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
