/*
 * A singleton dao for page rows. saveOrUpdate, delete and findAll catch DbException and print it,
 * so a failed save or delete gives no sign to the caller, and a failed query gives null instead of
 * an exception.
 */
package com.pelbelor.fep.aphone.statistics;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class StatisticsPageDao extends StatisticsDao<StatisticsPageEn> {

    private static StatisticsPageDao instance;

    private StatisticsPageDao() {
        super(StatisticsPageEn.class);
    }

    /**
     * Created on the first call; synchronized keeps it to one instance across threads.
     */
    public static synchronized StatisticsPageDao getInstance() {
        if (instance == null) {
            instance = new StatisticsPageDao();
        }
        return instance;
    }

    @Override
    public void saveOrUpdate(Object bean) {
        try {
            super.saveOrUpdate(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete(Object data) {
        try {
            super.delete(data);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询出错时返回null
     */
    @Override
    public List<StatisticsPageEn> findAll(Selector selector) {
        try {
            return super.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
