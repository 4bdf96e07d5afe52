/*
 * A Serializable record of one course resource, with its fields grouped by comment markers into
 * base, english-b, summer, w2-catalog and w2-lesson sets.
 */
package com.pelbelor.xxxx.aphone.english.entity.course;

/**
 * 课程资源
 */
public class CourseResourceEntity implements java.io.Serializable {
    public int catalog_id;
    public int module_id;
    public int source;
    public int homework_id;
    public int spend_time;
    public int score;
    public int lock;
    public int period;
    public int course_type;
    public int subject_id;
    // english-b
    public String title;
    public int standard_score;
    public boolean from_training_guide;
    public String function_name;
    // summer
    public java.util.List<JsonEntity> content;
    public java.util.List<JsonEntity> course_ware_info;
    // w2-catalog
    public String model_name;
    public int index;
    public int gold;
    public int get_gold;
    public int homework_item_type;
    public String question_guids;
    public int page_id;
    public int module_type;
    public int course_catalog_id;
    public String fromWhere;
    public boolean is_course_dub;
    public java.util.List<Integer> material_ids;
    // w2-lesson
    public int oral_coefficient;
    /**
     * transient, so Java serialization skips this field and a copy read back from a Bundle has
     * null here; Gson also skips transient fields by default.
     */
    public transient java.util.List<com.pelbelor.xxxx.aphone.english.entity.question.QInfoEntity> qInfoEntities;
}
