/*
 * Identifiers and type codes sent to save a study record.
 */
package com.pelbelor.xxxx.aphone.common.entity.teach;

/**
 * 保存学习记录
 */
public class ReqStudyRecord {
    public long studyId;
    public long resourceId;
    public int studyType;
    public int type;
}
