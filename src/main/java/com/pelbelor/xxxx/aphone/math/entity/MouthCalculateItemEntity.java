/*
 * The outer class is a plain holder; DetailsBean is the Serializable launch data for a practice:
 * catalog, rule type, sync and pinecone flags, homework ids and loading theme.
 */
package com.pelbelor.xxxx.aphone.math.entity;

import java.io.Serializable;

/**
 * 口算目录项
 */
public class MouthCalculateItemEntity {

    public static class DetailsBean implements Serializable {
        public int catalog_id;
        public int rule_type;
        public boolean isMathSync;
        /** 是否可以获得松果 */
        public boolean isCanGetPinecone;
        public int homework_id;
        public int homework_item_type;
        /** 加载页背景色和图 */
        public String themeColor;
        public int resId;
    }
}
