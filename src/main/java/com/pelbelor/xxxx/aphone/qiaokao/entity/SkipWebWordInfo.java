/*
 * Dictation setup: the word list, dictation delay time, title, and book and knowledge ids.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

import java.util.List;

/**
 * 单词听写的参数
 */
public class SkipWebWordInfo {
    public List<WebWordInfo> wordInfoList;
    public int dictationDelayTime;
    public String title;
    public int book_id;
    public int knowledge_id;
}
