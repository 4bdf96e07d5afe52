/*
 * Module row inside a training unit; the getters return raw fields, so callers compare
 * study_status themselves and a null title passes through unchanged.
 */
package com.pelbelor.xxxx.aphone.english.entity.training;

/**
 * 训练单元下的模块：study_status 为 2 时已完成
 */
public class TrainingModuleEntity {
    public int module_id;
    public String title;
    public int study_status;
    public int source;

    public int getModule_id() {
        return module_id;
    }

    public String getTitle() {
        return title;
    }

    public int getStudy_status() {
        return study_status;
    }

    public int getSource() {
        return source;
    }
}
