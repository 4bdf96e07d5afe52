/*
 * A data holder with no logic: time spent, ids, item type, total score and the questions, typed as
 * MouthCalculateDetailEntity.QuestionsBean.
 */
package com.pelbelor.xxxx.aphone.math.entity;

import java.util.List;

/**
 * 口算作业提交
 */
public class MouthHomeworkSubmitEntity {
    public int spend_time;
    public int catalog_id;
    public int homework_id;
    public int homework_item_type;
    public int subject_id;
    public int total_score;
    public List<MouthCalculateDetailEntity.QuestionsBean> questions;
}
