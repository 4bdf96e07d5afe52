/*
 * Getter and setter holder for starting a word challenge: the chosen word ids as one
 * comma-separated string, the subject id as a string, and the book, knowledge name, module and
 * question source. Nothing is checked or derived; callers read back exactly what they set.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 单词闯关的参数：所选单词id（逗号分隔）、学科、课本、知识点、模块、题目来源
 */
public class SkipAnswerQuestionEntity {
    /**
     * Ids joined with commas, for example "12,15,40", in whatever order the caller builds them.
     */
    private String wordsIdStr;
    private String subjectId;
    private int bookId;
    private String knowledgeName;
    private int modelId;
    private int questionSource;

    public String getWordsIdStr() {
        return wordsIdStr;
    }

    public void setWordsIdStr(String wordsIdStr) {
        this.wordsIdStr = wordsIdStr;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getQuestionSource() {
        return questionSource;
    }

    public void setQuestionSource(int questionSource) {
        this.questionSource = questionSource;
    }
}
