/*
 * Request body for submitting a homework item, with time spent, total score, purpose type and the
 * list of image URLs.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.util.List;

/**
 * 语文作业提交
 */
public class CNHomeworkSubmitEntity {
    public int catalog_id;
    public int homework_id;
    public int homework_item_type;
    public int spend_time;
    public int subject_id;
    public int total_score;
    public int type_purpose;
    public List<String> image_url_list;
}
