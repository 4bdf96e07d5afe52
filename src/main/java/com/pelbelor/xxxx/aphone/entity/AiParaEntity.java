package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * AI 拍照参数：学科与功能
 */
public class AiParaEntity implements Serializable {
    public int subjectId;
    public int funcId;

    public AiParaEntity(int funcId) {
        this.funcId = funcId;
    }
}
