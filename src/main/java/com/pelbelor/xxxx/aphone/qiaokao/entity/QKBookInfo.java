/*
 * Helper book data; moduleListOrder and showDivider are display fields read by
 * BookTeachAssAdapter.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

import java.util.List;

/**
 * 教辅书
 */
public class QKBookInfo {
    public int id;
    public String name;
    /** 1 数字教辅 */
    public int material_source;
    public int if_has_ai_book;
    public List<Integer> module_id_list;
    /** 按固定顺序排好的模块id */
    public List<Integer> moduleListOrder;
    public boolean showDivider = true;
}
