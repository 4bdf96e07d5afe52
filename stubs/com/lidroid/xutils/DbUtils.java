/*
 * Stand-in for xUtils (com.lidroid.xutils), written from the app's calls: the database handle a
 * DAO's onUpdate receives, with execNonQuery for the app's upgrade SQL.
 */
package com.lidroid.xutils;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

public class DbUtils {

    private final SQLiteDatabase database;

    public DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }
}
