// Stands in for the recite-article library's paragraph entity (not served by any registry).
package com.pelbelor.recite_article_lib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课文的一段
 */
public class ParagraphEntity implements Serializable {
    public String content;
    public String audio_url;
    public int type;
    public int sort;
    public List<SentenceEntity> sentence_list;
}
