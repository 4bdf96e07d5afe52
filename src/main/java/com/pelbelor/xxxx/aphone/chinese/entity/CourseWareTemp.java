/*
 * Serializable bundle of the ids and URLs needed to open a courseware, so it can travel as a
 * single intent extra.
 */
package com.pelbelor.xxxx.aphone.chinese.entity;

import java.io.Serializable;

/**
 * 打开课件所需的信息
 */
public class CourseWareTemp implements Serializable {
    public long courseware_id;
    public String courseware_data_url;
    public String courseware_resource_url;
    public String guid;
    // 从 0 起的起始页
    public int courseware_page_no;
}
