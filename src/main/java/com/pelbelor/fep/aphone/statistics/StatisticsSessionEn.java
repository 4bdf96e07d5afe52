/*
 * A session row keyed by session_id, with the user id and the session's pages as a list.
 */
package com.pelbelor.fep.aphone.statistics;

import com.lidroid.xutils.db.annotation.Id;

import java.util.List;

/**
 * 统计：一次会话（秒）
 */
public class StatisticsSessionEn {
    @Id
    public int session_id;
    public int s_t;
    public int e_t;
    public long u_id;
    public List<StatisticsPageEn> page_data;
}
