// Stands in for the recite-article library's report entity (not served by any registry):
// the fields ReciteArticleResultActivity reads and writes.
package com.pelbelor.recite_article_lib.entity;

/**
 * 背诵/朗读报告
 */
public class ReciteResultEntity {
    public String title;
    public String audio_url;
    /** 得分，百分制乘以100 */
    public int score;
    /** 录音时长，秒 */
    public int audio_span_time;
}
