/*
 * A school stage together with the grades that belong to it.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import java.util.List;

/**
 * 学段及其年级
 */
public class GradePeriodEntity {
    /** 学段：1小学 2初中 3高中 */
    public int period;
    public List<GradeInfoEntity> grade_info_list;
}
