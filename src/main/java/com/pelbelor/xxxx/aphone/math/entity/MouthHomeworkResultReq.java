/*
 * A plain serializable holder of the catalog, homework, item type, subject and long student id; it
 * has no logic.
 */
package com.pelbelor.xxxx.aphone.math.entity;

import java.io.Serializable;

/**
 * 口算作业结果的查询条件
 */
public class MouthHomeworkResultReq implements Serializable {
    public int catalog_id;
    public int homework_id;
    public int homework_item_type;
    public long student_id;
    public int subject_id;
}
