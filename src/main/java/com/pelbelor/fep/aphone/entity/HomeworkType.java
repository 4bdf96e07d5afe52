package com.pelbelor.fep.aphone.entity;

/**
 * 作业类型，typeName用作本地计时的key
 */
public enum HomeworkType {
    RECITE_WORD("recite_word"),
    EXERCISE("exercise"),
    EXAM("exam"),
    READ_BOOK("read_book"),
    RECITE_BOOK("recite_book");

    private final String typeName;

    HomeworkType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
