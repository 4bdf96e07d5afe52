package com.pelbelor.xxxx.aphone.entity;

/**
 * AI 拍照功能
 */
public enum AiFuncEnum {
    QR_SCAN(1),                    // 扫码
    ENGLISH_BOOK(2),               // 英语作业批改
    ENGLISH_WORD_HAND(3),          // 英语单词听写
    MATH_MOUTH_WRITE_AND_BOOK(4),  // 数学口算与作业检查
    OCR_SEARCH_QUESTION(5),        // 拍照搜题
    CONNECT_PRINT_DEVICE(6);       // 扫码连接打印机

    private final int aiFunId;

    AiFuncEnum(int aiFunId) {
        this.aiFunId = aiFunId;
    }

    public int getAiFunId() {
        return aiFunId;
    }
}
