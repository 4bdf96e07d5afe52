/*
 * Data holder for a workbook's AI courseware: its ids, its two download addresses, the access
 * rule, the price and the free pages.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 教辅书的 AI 课件资源
 */
public class AIBookResourceEntity {
    public long courseware_id;
    public String courseware_data_url;
    public String courseware_resource_url;
    public String guid;
    // 0 免费，1 会员免费，2 付费
    public int permission_type;
    // 价格，分
    public int price;
    public String remark;
    public int free_page_count;
}
