/*
 * Serializable record of one class found by search: ids, class number, names, school, student
 * count and teachers, plus the message a student attaches when asking to join.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 班级信息（搜索班级的结果）
 */
public class ClassInfoEntity implements Serializable {
    public int class_id;
    public int class_no;
    public String class_name;
    public String school_name;
    public int student_count;
    public String teacher_name;
    public List<String> teacher_name_list;
    public String admin_user_name;
    /** 申请加入班级的留言 */
    public String applay_msg;
}
