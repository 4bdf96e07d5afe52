/*
 * A page row keyed by page_id through @Id; study_data holds the page's events as a list.
 */
package com.pelbelor.fep.aphone.statistics;

import com.lidroid.xutils.db.annotation.Id;

import java.util.List;

/**
 * 统计：会话中的一个页面，p_t为页面类型
 */
public class StatisticsPageEn {
    @Id
    public int page_id;
    public int session_id;
    public int s_t;
    public int e_t;
    public int p_t;
    public List<StatisticsEventEn> study_data;
}
