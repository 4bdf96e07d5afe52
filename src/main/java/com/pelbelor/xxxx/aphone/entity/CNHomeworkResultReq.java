/*
 * Query key for one student's result, built from catalog, homework, item type, student and subject
 * ids.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * 语文看图说话作业结果的查询条件
 */
public class CNHomeworkResultReq implements Serializable {
    public int catalog_id;
    public int homework_id;
    public int homework_item_type;
    public long student_id;
    public int subject_id;
}
