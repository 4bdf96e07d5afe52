package com.pelbelor.xxxx.aphone.entity;

/**
 * 学科
 */
public enum SubjectEnum {
    ENGLISH(2), CHINESE(1), MATH(3), PHYSICS(4), CHEMISTRY(5), BIOLOGY(6), GEOGRAPHY(7);

    private final int subjectId;

    SubjectEnum(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectId() {
        return subjectId;
    }
}
