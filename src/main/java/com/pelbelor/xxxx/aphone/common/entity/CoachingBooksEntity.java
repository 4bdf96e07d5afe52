/*
 * One book cell in the workbook picker: its name, thumbnail, cover fit and badge flag.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 教辅书选择格子里的一本书
 */
public class CoachingBooksEntity {
    public String name;
    public String cover_image_thum_url;
    /** 0 铺满 */
    public int cover_type;
    /** 1 显示角标 */
    public int lock;
}
