/*
 * A field holder that links one event to its session and page ids.
 */
package com.pelbelor.fep.aphone.statistics;

/**
 * 统计：页面中的一个事件，a_t为发生时间（秒）
 */
public class StatisticsEventEn {
    public int id;
    public int session_id;
    public int page_id;
    public int e_t;
    public int e_id;
    public int a_t;
}
