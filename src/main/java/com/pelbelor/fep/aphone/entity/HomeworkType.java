/*
 * Homework kinds, each with a fixed lowercase string that getTypeName returns.
 */
package com.pelbelor.fep.aphone.entity;

/**
 * 作业类型，typeName用作本地计时的key
 */
public enum HomeworkType {
    RECITE_WORD("recite_word"),
    EXERCISE("exercise"),
    EXAM("exam"),
    READ_BOOK("read_book"),
    RECITE_BOOK("recite_book"),
    // w2-catalog: 作业卡的其他类型
    MORNING("morning"),
    PRE("pre"),
    AFTER("after"),
    GRAMMAR("grammar"),
    WRITE_WORD("write_word"),
    DUB("dub"),
    HANDWRITING("handwriting");

    /**
     * Set once in the constructor and different for each constant, so it can serve as a unique
     * key.
     */
    private final String typeName;

    HomeworkType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
