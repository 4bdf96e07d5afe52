/*
 * Type, source and resource sent when adding an item to favorites.
 */
package com.pelbelor.xxxx.aphone.common.entity.words;

/**
 * 添加收藏
 */
public class ReqCollection {
    public int type;
    public int source;
    public int resource_id;
    public String resource_content;
}
