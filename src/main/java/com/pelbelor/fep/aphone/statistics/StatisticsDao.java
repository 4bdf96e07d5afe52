/*
 * Opens the statistics SQLite database through xUtils' DAOImpl for whatever entity class it is
 * given, so every such class is stored in the same database file.
 */
package com.pelbelor.fep.aphone.statistics;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.DAOImpl;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.fep.aphone.config.AppConfig;

import zhl.common.utils.DateFormatUtils;

public class StatisticsDao<T> extends DAOImpl<T> {
    public StatisticsDao(Class<T> clazz) {
        // With AppConfig.dirsCreated set, the database sits in the storage path's zhlyryy/db
        // folder; otherwise only the bare name statistics.db is passed.
        super(OwnApplicationLike.getOauthApplicationContext(),
            clazz, AppConfig.dirsCreated ? DateFormatUtils.getStoragePath() + "/zhlyryy/db/statistics.db" : "statistics.db");
    }

    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    public void onUpdate(DbUtils db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            switch (oldVersion) {
            }
        }
    }

    private void execSql(DbUtils db, String sql) {
        try {
            db.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
