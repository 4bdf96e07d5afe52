/*
 * Parameters taken from a scanned code link, one field per link parameter. Fields that are never
 * set keep 0 or null.
 */
package com.pelbelor.xxxx.aphone.common.entity.teach;

/**
 * 扫到的二维码链接里的参数
 */
public class QuesQrHttpEntity {
    public int source_id;
    public int book_id;
    public int sid;
    public int type;
    public int fid;
    public String qid;
    public int page_id;
    public int catalog_id;
    public int part_id;
    public int model_id;
}
