/*
 * Idioms under one category; each TagDetailsBean carries one idiom.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 分类下的成语
 */
public class ChineseCategoryUnderWordEntity {

    public static class TagDetailsBean {
        public String idiom;
    }
}
