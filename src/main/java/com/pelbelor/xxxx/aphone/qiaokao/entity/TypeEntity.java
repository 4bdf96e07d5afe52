/*
 * Category option with a type number and label, plus a province_code for area entries. It is
 * Serializable, so it can travel in an Intent or Bundle.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

import java.io.Serializable;

/**
 * 类别（季节、试卷类型、地区）
 */
public class TypeEntity implements Serializable {
    public int type;
    public String typeName;
    /** 地区时的省份编码 */
    public String province_code;

    public TypeEntity() {
    }

    public TypeEntity(int type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }
}
