/*
 * One unit word, plus the checked flag that the selection list binds to its checkbox. The word and
 * its meaning bean are both Serializable, so word lists can travel inside SkipWordSelectEntity.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 单元单词：拼写、音标和发音、图片、释义；checked 为选择页上是否选中
 */
public class WebWordInfo implements Serializable {
    public int id;
    public String english_text;
    public String audio_url;
    public String image_url;
    public String phonetic_en;
    public String phonetic_en_url;
    public String phonetic_am;
    public String phonetic_am_url;
    public int if_collection;
    /** 1 重点词 */
    public int if_importance;
    public List<EnWordMeaningEnListBean> en_word_meaning_en_list;
    public boolean checked;

    /** 一条释义 */
    public static class EnWordMeaningEnListBean implements Serializable {
        public String meaning;
    }
}
