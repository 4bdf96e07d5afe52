// Stands in for the recite-article library's sentence entity (not served by any registry).
package com.pelbelor.recite_article_lib.entity;

import java.io.Serializable;

/**
 * 段落中的一句
 */
public class SentenceEntity implements Serializable {
    public String content;
    public String audio_url;
    public int type;
    public int sort;
}
