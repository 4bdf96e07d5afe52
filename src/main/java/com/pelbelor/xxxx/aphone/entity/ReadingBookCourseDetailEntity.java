/*
 * Article detail whose body is a list of paragraph entities from the recite-article library.
 */
package com.pelbelor.xxxx.aphone.entity;

import com.pelbelor.recite_article_lib.entity.ParagraphEntity;

import java.util.List;

/**
 * 阅读文章详情：标题、作者、段落
 */
public class ReadingBookCourseDetailEntity {
    public String title;
    public String author;
    public List<ParagraphEntity> paragraph_list;
}
