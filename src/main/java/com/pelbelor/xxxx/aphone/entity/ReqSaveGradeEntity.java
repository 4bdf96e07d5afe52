/*
 * Request body applying one grade and volume to a list of subjects.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.util.List;

/**
 * 保存年级：各学科 id、年级、学期、是否切换
 */
public class ReqSaveGradeEntity {
    public List<Integer> subject_id_list;
    public int grade_id;
    public int volume;
    public int need_change;
}
