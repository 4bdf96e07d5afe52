/*
 * PkResultListAdapter binds comment and score, and selects the row's state icon while is_play is
 * 1.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

/**
 * 句子 PK 报告的一行：句子、录音（网络/本地）、得分，is_play 1 为播放中
 */
public class AbcListEntity {
    public String comment;
    public String audio_url;
    public String audio_url_local;
    public int score;
    public int is_play;
}
