package com.pelbelor.courseware.entity;

import java.io.Serializable;

/**
 * 课件的附加信息
 */
public class CourseExtraInfoEntity implements Serializable {
}
