/*
 * One saved dictionary entry: the word and its meaning.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 字典收藏
 */
public class DictionaryCollectEntity {
    public String word;
    public String meaning;
}
