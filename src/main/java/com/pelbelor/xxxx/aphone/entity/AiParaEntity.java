/*
 * Serializable so it can travel in argument bundles; only funcId is set by the constructor, and
 * the other ids default to 0.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * AI 功能的参数：功能id、学科id、本次识别的记录id
 */
public class AiParaEntity implements Serializable {
    public int funcId;
    public int subjectId;
    public int recordId;

    public AiParaEntity(int funcId) {
        this.funcId = funcId;
    }
}
