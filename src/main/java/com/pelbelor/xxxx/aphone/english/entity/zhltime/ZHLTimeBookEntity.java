/*
 * Picture book holding pages, two quiz lists and words, plus name, picture and highest practice
 * score; nothing here keeps each list and its text twin in step, so the code that fills them must
 * do it.
 */
package com.pelbelor.xxxx.aphone.english.entity.zhltime;

import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeQuizEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 绘本；列表字段以json文本存库（*_json）
 */
public class ZHLTimeBookEntity implements Serializable {
    public int id;
    public List<ZHLTimeBookPageEntity> book_pages;
    public String book_pages_json;
    public List<ABCTimeQuizEntity> quiz;
    public String quiz_json;
    public List<ABCTimeQuizEntity> topic_quiz;
    public String topic_quiz_json;
    public List<ZHLWordListEntity> words;
    public String words_json;
    // english-b
    public String book_name;
    public String pic;
    public int practice_score_max;
}
