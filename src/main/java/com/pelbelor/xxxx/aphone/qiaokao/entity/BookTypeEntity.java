/*
 * Book type number and display label, matched by type in TypeBookAdapter.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 书本类型（教辅、套卷）
 */
public class BookTypeEntity {
    public int type;
    public String typeName;

    public BookTypeEntity(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }
}
