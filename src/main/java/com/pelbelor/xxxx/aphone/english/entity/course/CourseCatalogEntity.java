package com.pelbelor.xxxx.aphone.english.entity.course;

import java.io.Serializable;

/**
 * 课程的一个单元目录
 */
public class CourseCatalogEntity implements Serializable {
    public int catalog_id;
    public String catalog_name;
}
