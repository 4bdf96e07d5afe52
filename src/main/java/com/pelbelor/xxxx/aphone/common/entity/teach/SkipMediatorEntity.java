/*
 * Carries what a scan-driven jump needs to the target screen. Each setter returns this, so the
 * values can be chained in one expression.
 */
package com.pelbelor.xxxx.aphone.common.entity.teach;

/**
 * 扫码跳转的中转数据
 */
public class SkipMediatorEntity {
    /**
     * The module and catalog node to open; both stay null unless set.
     */
    public LearnMenuEntity.Model model;
    public LearnMenuEntity learnMenuEntity;
    /**
     * The subject id is a String here, unlike the int ids in the other entities.
     */
    public String subjectId;
    public int bookId;
    public boolean menuFunction;
    public boolean needFinishActivity;
    public String bookName;
    public int source;
    public int grade;
    public int volume;

    /**
     * Each setter only assigns and returns this. grade and volume have no setter and are assigned
     * directly.
     */
    public SkipMediatorEntity setModel(LearnMenuEntity.Model model) {
        this.model = model;
        return this;
    }

    public SkipMediatorEntity setLearnMenuEntity(LearnMenuEntity learnMenuEntity) {
        this.learnMenuEntity = learnMenuEntity;
        return this;
    }

    public SkipMediatorEntity setSubjectId(String subjectId) {
        this.subjectId = subjectId;
        return this;
    }

    public SkipMediatorEntity setBookId(int bookId) {
        this.bookId = bookId;
        return this;
    }

    public SkipMediatorEntity setMenuFunction(boolean menuFunction) {
        this.menuFunction = menuFunction;
        return this;
    }

    public SkipMediatorEntity setNeedFinishActivity(boolean needFinishActivity) {
        this.needFinishActivity = needFinishActivity;
        return this;
    }

    public SkipMediatorEntity setBookName(String bookName) {
        this.bookName = bookName;
        return this;
    }

    public SkipMediatorEntity setSource(int source) {
        this.source = source;
        return this;
    }
}
