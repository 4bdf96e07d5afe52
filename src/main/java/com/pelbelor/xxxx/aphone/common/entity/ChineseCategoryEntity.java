/*
 * Idiom category holder; each TagsBean carries one tag string.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 成语分类
 */
public class ChineseCategoryEntity {

    public static class TagsBean {
        public String tag;
    }
}
