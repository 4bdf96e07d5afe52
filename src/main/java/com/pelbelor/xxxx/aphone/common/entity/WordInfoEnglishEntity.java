/*
 * English word detail wrapper. Both levels are serializable, so the whole object can be passed.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import java.io.Serializable;

/**
 * 英语单词详情
 */
public class WordInfoEnglishEntity implements Serializable {
    public WordInfoBean word_info;

    public static class WordInfoBean implements Serializable {
        public String word;
    }
}
