/*
 * Each constructor fills a different pair of fields, the id with the period or the id with the
 * name; the rest keep their defaults, so volumes is null until assigned.
 */
package com.pelbelor.xxxx.aphone.summer.entity;

import java.util.List;

/**
 * 年级及其册别
 */
public class GradeVolumeEntity {
    public int grade_id;
    /** 学段：1小学 2初中 3高中 */
    public int period;
    public String grade_name;
    public List<Integer> volumes;

    public GradeVolumeEntity(int grade_id, int period) {
        this.grade_id = grade_id;
        this.period = period;
    }

    public GradeVolumeEntity(int grade_id, String grade_name) {
        this.grade_id = grade_id;
        this.grade_name = grade_name;
    }
}
