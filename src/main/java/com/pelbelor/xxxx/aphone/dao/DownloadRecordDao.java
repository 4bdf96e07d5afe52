package com.pelbelor.xxxx.aphone.dao;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;

/**
 * 课本下载记录
 */
public class DownloadRecordDao extends BaseDao<DownloadRecordDao.DownloadRecord> {

    @Table(name = "download_record")
    public static class DownloadRecord {
        public int id;
    }

    private static DownloadRecordDao instance;

    private DownloadRecordDao() {
        super(DownloadRecord.class);
    }

    public static DownloadRecordDao getInstance() {
        if (instance == null) {
            instance = new DownloadRecordDao();
        }
        return instance;
    }

    @Override
    public void deleteAll() {
        try {
            super.deleteAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
