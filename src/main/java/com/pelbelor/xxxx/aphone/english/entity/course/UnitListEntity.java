/*
 * Response shape where each course info entry carries its own list of catalog entries for the
 * textbook's units.
 */
package com.pelbelor.xxxx.aphone.english.entity.course;

import java.util.ArrayList;
import java.util.List;

/**
 * 教材的课程及其单元目录
 */
public class UnitListEntity {
    public List<CourseInfoBean> course_info;

    public static class CourseInfoBean {
        public ArrayList<CourseCatalogEntity> course_catalog_list;
    }
}
