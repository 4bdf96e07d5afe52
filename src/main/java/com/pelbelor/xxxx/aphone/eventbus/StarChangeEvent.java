/*
 * Event bus message telling listeners that course stars changed, either updated or passed.
 */
package com.pelbelor.xxxx.aphone.eventbus;

/**
 * 课程得星变化：EMIGRATED 为过关（解锁下一课）
 */
public class StarChangeEvent {

    public enum ChangeType {
        EMIGRATED, UPDATED
    }

    public ChangeType changeType;

    public StarChangeEvent(ChangeType changeType) {
        this.changeType = changeType;
    }
}
