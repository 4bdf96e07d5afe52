/*
 * Counts events per record type in the private "records" SharedPreferences. saveRecord reads
 * record_ plus the type, adds one and writes the result back asynchronously with apply, e.g.
 * record_3 goes from 0 to 1 on the first call for type 3.
 */
package com.pelbelor.xxxx.aphone.dao;

import android.content.Context;

/**
 * 行为记录：按记录类型计次，存在本地
 */
public class RecordDao {

    private static RecordDao instance;

    public static RecordDao getInstance() {
        if (instance == null) {
            instance = new RecordDao();
        }
        return instance;
    }

    public void saveRecord(Context context, int type) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("records", Context.MODE_PRIVATE);
        prefs.edit().putInt("record_" + type, prefs.getInt("record_" + type, 0) + 1).apply();
    }
}
