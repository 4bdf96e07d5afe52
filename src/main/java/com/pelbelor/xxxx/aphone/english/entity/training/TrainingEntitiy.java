/*
 * Training response wrapper exposing its unit list both directly and through a getter that returns
 * the same list.
 */
package com.pelbelor.xxxx.aphone.english.entity.training;

import java.util.List;

/**
 * 英语专项训练：一本书的训练单元
 */
public class TrainingEntitiy {
    public List<TrainingListEntity> course_catalog_list;

    public List<TrainingListEntity> getCourse_catalog_list() {
        return course_catalog_list;
    }
}
