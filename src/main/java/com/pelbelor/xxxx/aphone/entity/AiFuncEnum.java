/*
 * Maps each AI camera or scan function to a fixed integer id, numbered 1 to 6, which getAiFunId
 * returns.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 拍照/扫码的 AI 功能
 */
public enum AiFuncEnum {
    ENGLISH_BOOK(1),
    ENGLISH_WORD_HAND(2),
    MATH_MOUTH_WRITE_AND_BOOK(3),
    OCR_SEARCH_QUESTION(4),
    QR_SCAN(5),
    CONNECT_PRINT_DEVICE(6);

    private final int aiFunId;

    AiFuncEnum(int aiFunId) {
        this.aiFunId = aiFunId;
    }

    public int getAiFunId() {
        return aiFunId;
    }
}
