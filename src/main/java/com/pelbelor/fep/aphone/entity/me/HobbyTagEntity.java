/*
 * The one-argument constructor makes a tag with only the name set, leaving every other field at
 * zero.
 */
package com.pelbelor.fep.aphone.entity.me;

/**
 * 兴趣标签：source 0 系统标签，1 自定义标签；if_select 1 为已选
 */
public class HobbyTagEntity {
    public int tag_id;
    public String tag_name;
    public int source;
    public int if_select;

    public HobbyTagEntity() {
    }

    public HobbyTagEntity(String tag_name) {
        this.tag_name = tag_name;
    }
}
