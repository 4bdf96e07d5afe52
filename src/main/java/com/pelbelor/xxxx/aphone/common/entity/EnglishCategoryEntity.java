/*
 * English word category holder; each TagsBean carries one cn_tag string.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 单词分类
 */
public class EnglishCategoryEntity {

    public static class TagsBean {
        public String cn_tag;
    }
}
