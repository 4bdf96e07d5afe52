/*
 * In-memory singleton that maps a book's grade, term, book type, unit type and homework type to
 * the data text cached for it. find and save are synchronized on the instance.
 */
package com.pelbelor.fep.aphone.dao;

import java.util.HashMap;
import java.util.Map;

/**
 * 已缓存的书本数据（年级、学期、教材、单元类型、作业类型），值为缓存时的数据文本，用来判断服务端是否有更新
 */
public class HomeworkCache {

    private static final HomeworkCache INSTANCE = new HomeworkCache();
    private final Map<String, String> books = new HashMap<>();

    public static HomeworkCache getInstance() {
        return INSTANCE;
    }

    /**
     * Joined with underscores, so 3,1,2,0,5 gives 3_1_2_0_5; HomeworkDataStore uses the same key.
     */
    static String key(int gradeId, int term, int bookType, int unitType, int type) {
        return gradeId + "_" + term + "_" + bookType + "_" + unitType + "_" + type;
    }

    public synchronized String find(int gradeId, int term, int bookType, int unitType, int type) {
        return books.get(key(gradeId, term, bookType, unitType, type));
    }

    public synchronized void save(int gradeId, int term, int bookType, int unitType, int type, String data) {
        books.put(key(gradeId, term, bookType, unitType, type), data);
    }
}
