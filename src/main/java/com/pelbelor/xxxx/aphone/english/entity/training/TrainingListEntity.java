/*
 * One training unit with a lock flag, the required membership period and its modules; the getters
 * return the fields as stored, without copying or null handling.
 */
package com.pelbelor.xxxx.aphone.english.entity.training;

import java.util.List;

/**
 * 训练单元：1 为已解锁，period 为需要的会员类型
 */
public class TrainingListEntity {
    public String title;
    public int lock;
    public int period;
    public List<TrainingModuleEntity> catalog_module_list;

    public int getLock() {
        return lock;
    }

    public List<TrainingModuleEntity> getCatalog_module_list() {
        return catalog_module_list;
    }
}
