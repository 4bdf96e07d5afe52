/*
 * Course catalog row for a multi-type list adapter.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 课程目录的一行：1 为章节（可展开），2 为课程
 */
public class CourseItemEntity implements MultiItemEntity {
    public String catalog_zh_text;
    public int catalog_id;
    public int lock;
    public int item_type;
    public int subject_id;
    public boolean isStudying;
    private boolean expanded;

    @Override
    public int getItemType() {
        // item_type doubles as the view type: 1 gives a chapter row and 2 gives a course row.
        return item_type;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
