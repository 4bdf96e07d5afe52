/*
 * Maps each subject to its numeric id, from 1 through 7; getSubjectId returns the id given to its
 * constructor.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 学科
 */
public enum SubjectEnum {
    CHINESE(1),
    ENGLISH(2),
    MATH(3),
    PHYSICS(4),
    CHEMISTRY(5),
    BIOLOGY(6),
    GEOGRAPHY(7);

    private final int subjectId;

    SubjectEnum(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectId() {
        return subjectId;
    }
}
