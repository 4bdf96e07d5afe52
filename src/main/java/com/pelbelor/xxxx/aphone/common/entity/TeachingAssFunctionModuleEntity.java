/*
 * One function module on the workbook detail page: id and name.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 教辅书详情页的功能模块
 */
public class TeachingAssFunctionModuleEntity {
    public int module_id;
    public String module_name;
}
