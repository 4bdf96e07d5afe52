/*
 * A bottom-menu page and its top menus. Both classes are Serializable, so the whole tree can be
 * placed in an Intent or Bundle.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页底部菜单（一级）及其顶部菜单（二级）
 */
public class MenuInfo implements Serializable {
    public int page_id;
    public String page_name;
    public List<SecondMenuListBean> second_menu_list;

    public static class SecondMenuListBean implements Serializable {
        public int id;
        /** 顶部广告位类型，0 不显示 */
        public int ad_type;
        public int page_id;
        public String page_name;
        /** 适用年级，逗号分隔，"0"为全部年级 */
        public String grade_id;
    }
}
