/*
 * A module group; SMAdapter.updateModules copies its name and weight into each of its modules.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

import java.util.List;

/**
 * 模块分组
 */
public class SMInfo {
    public String name;
    public String sub_title_image_url;
    public int weight;
    /** 0 所有人可用，其他为会员功能 */
    public int permission_type;
    public int if_inner_course;
    public int if_display_name;
    public List<SMMultipleEntity.ModuleInfo> module_list;
}
