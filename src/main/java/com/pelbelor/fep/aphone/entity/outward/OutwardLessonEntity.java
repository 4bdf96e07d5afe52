/*
 * A serializable holder for one unit of a course: its index, names, color string, image urls and
 * source type.
 */
package com.pelbelor.fep.aphone.entity.outward;

import java.io.Serializable;

/**
 * 校外课程的一课（单元）
 */
public class OutwardLessonEntity implements Serializable {
    public int lesson_id;
    /** 在课程中的序号，从0开始 */
    public int index;
    public String lesson_chinese_name;
    /** 背景色，如 #5AB9F0 */
    public String lesson_color;
    public String lesson_scene_img_url;
    public String lesson_unlock_icon_url;
    public int source_type;
}
