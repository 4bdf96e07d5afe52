/*
 * getItemType returns customType unchanged, so a multi-type adapter picks each row's layout from
 * that one field.
 */
package com.pelbelor.xxxx.aphone.english.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 名师专题列表项：customType 0 头部，1 分类标题，2 专题
 */
public class TeacherTopicEntity implements MultiItemEntity {
    public int customType;
    public String name;

    @Override
    public int getItemType() {
        return customType;
    }
}
