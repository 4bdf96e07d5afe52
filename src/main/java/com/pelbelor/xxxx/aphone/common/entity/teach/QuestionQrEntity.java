package com.pelbelor.xxxx.aphone.common.entity.teach;

/**
 * 二维码的来源
 */
public class QuestionQrEntity {
    // 教辅书上的二维码
    public static final int QR_SOURCE_ASSISTANT = 1;
}
