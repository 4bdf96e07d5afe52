/*
 * Workbook catalog row for a multi-type list. level doubles as the view type, so chapter, section
 * and separator rows each get their own layout.
 */
package com.pelbelor.xxxx.aphone.common.entity.teach;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 教辅目录项：level 1 章、2 节、-1 分隔线；page_code 从 1 起，-1 为无页码
 */
public class TeachCatalogEntity implements MultiItemEntity {
    public int level;
    public String content;
    public int page_code;
    public List<TeachCatalogEntity> children;
    // 在本章（或全书）中的序号，从 1 起
    public transient int currentPosition;
    public transient boolean isLock;

    @Override
    public int getItemType() {
        return level;
    }
}
