/*
 * One row of the module list, wrapping a ModuleInfo.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pelbelor.xxxx.aphone.common.entity.TeachDownLoadEntity;

import java.util.List;

/**
 * 模块列表的一行，按 dynamic_type 显示
 */
public class SMMultipleEntity implements MultiItemEntity {
    public ModuleInfo moduleInfo;

    public SMMultipleEntity(ModuleInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
    }

    @Override
    public int getItemType() {
        // The view type is read live from moduleInfo.dynamic_type, so replacing moduleInfo or
        // changing that field changes the row's layout. That is why updateModules copies the old
        // dynamic_type onto the new module. moduleInfo is dereferenced here without a check, so it
        // must not be null.
        return moduleInfo.dynamic_type;
    }

    /** 模块 */
    public static class ModuleInfo {
        public int id;
        public String name;
        public String sub_title_image_url;
        public int weight;
        public int if_inner_course;
        public int type;
        public int display_ind;
        public int style_ind;
        public int dynamic_type;
        public List<TeachDownLoadEntity> teach_resource_list;// 教学资源（模块33）

        public ModuleInfo(int dynamic_type) {
            this.dynamic_type = dynamic_type;
        }
    }
}
