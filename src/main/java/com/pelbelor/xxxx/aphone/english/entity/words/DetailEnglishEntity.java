/*
 * Row for a multi-type list adapter: getItemType returns itemType, which the adapter uses to
 * choose the title or entry layout.
 */
package com.pelbelor.xxxx.aphone.english.entity.words;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 字典英语详细版的一行：1 标题，2 词条
 */
public class DetailEnglishEntity implements MultiItemEntity {
    public int itemType;
    public int position;
    public String title;
    public String content;
    public String audio_url;

    @Override
    public int getItemType() {
        return itemType;
    }
}
