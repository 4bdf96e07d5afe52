/*
 * Serializable so it can ride inside ReciteWordEntity, which fragments put into argument bundles.
 */
package com.pelbelor.xxxx.aphone.english.entity.recite;

import java.io.Serializable;

/**
 * 单词的一条释义：词性和意思
 */
public class WordMeaningEntity implements Serializable {
    public String pos;
    public String meaning;
}
