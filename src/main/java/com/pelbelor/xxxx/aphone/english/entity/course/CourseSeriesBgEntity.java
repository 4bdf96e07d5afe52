/*
 * Pairs one series_type with its list of background image addresses.
 */
package com.pelbelor.xxxx.aphone.english.entity.course;

import java.util.List;

/**
 * 课程系列的背景图：系列类型及其背景图地址
 */
public class CourseSeriesBgEntity {
    public int series_type;
    public List<String> bg_img_urls;
}
