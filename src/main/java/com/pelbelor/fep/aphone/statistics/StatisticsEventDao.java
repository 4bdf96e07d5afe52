/*
 * A lazily created singleton over StatisticsDao for event rows that catches DbException. A failed
 * write is only printed, and a failed query returns null instead of throwing, so callers must
 * check for null.
 */
package com.pelbelor.fep.aphone.statistics;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class StatisticsEventDao extends StatisticsDao<StatisticsEventEn> {

    private static StatisticsEventDao instance;

    private StatisticsEventDao() {
        super(StatisticsEventEn.class);
    }

    /**
     * synchronized so two threads cannot each create their own instance.
     */
    public static synchronized StatisticsEventDao getInstance() {
        if (instance == null) {
            instance = new StatisticsEventDao();
        }
        return instance;
    }

    @Override
    public void saveOrUpdateAll(List<StatisticsEventEn> events) {
        try {
            super.saveOrUpdateAll(events);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询出错时返回null
     */
    @Override
    public List<StatisticsEventEn> findAll(Selector selector) {
        try {
            return super.findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
