/*
 * A singleton dao for session rows. saveOrUpdate and findAll catch DbException and print it, so a
 * failed save gives no sign to the caller and a failed query returns null.
 */
package com.pelbelor.fep.aphone.statistics;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class StatisticsSessionDao extends StatisticsDao<StatisticsSessionEn> {

    private static StatisticsSessionDao instance;

    private StatisticsSessionDao() {
        super(StatisticsSessionEn.class);
    }

    /**
     * Created on the first call; synchronized keeps it to one instance across threads.
     */
    public static synchronized StatisticsSessionDao getInstance() {
        if (instance == null) {
            instance = new StatisticsSessionDao();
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

    /**
     * 查询出错时返回null
     */
    @Override
    public List<StatisticsSessionEn> findAll(Selector selector) {
        try {
            return super.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
