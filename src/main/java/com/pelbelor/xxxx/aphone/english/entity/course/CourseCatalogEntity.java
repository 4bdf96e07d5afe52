package com.pelbelor.xxxx.aphone.english.entity.course;

import java.io.Serializable;

/**
 * 课程的一个单元目录
 */
public class CourseCatalogEntity implements Serializable {
    public int catalog_id;
    public String catalog_name;
    // w2-catalog
    public int homework_id;
    public int homework_item_type;
    public int subject_id;
    public int course_type;
    public int study_status;
    public int score;
    public String catalog_en_text;
    public String catalog_zh_text;
    public String itemTypeName;
}
