/*
 * One downloadable workbook resource: its id, display name and address.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 教辅资料下载项
 */
public class TeachDownLoadEntity {
    public int resource_url_id;
    public String name;
    public String resource_url;
}
