/*
 * Study state of one module within a catalog entry of a book.
 */
package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 模块学习状态
 */
public class SubmitSyncModelStudyRecordEntity {
    public int catalog_id;
    public int book_id;
    public int learn_state;
    public int model_id;
    public int subject_id;
}
