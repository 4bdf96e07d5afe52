/*
 * Serializable submission of one practice: counts, time, ids, the answered questions reused from
 * the detail entity, gold, and sizing values for handwritten answer images.
 */
package com.pelbelor.xxxx.aphone.math.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 口算练习记录提交
 */
public class MouthCalculateSubmitEntity implements Serializable {
    public int correct_cnt;
    public int cost_time;
    public int record_id;
    public int subject_id;
    public int catalog_id;
    public String catalog_name;
    public int rule_type;
    public List<MouthCalculateDetailEntity.QuestionsBean> questions;
    public int gold;
    /** 手写答案图的宽高比 */
    public int inkWidth;
    public int inkHeight;
    public float maxWidth;
    public float maxWidthTextSize;
}
