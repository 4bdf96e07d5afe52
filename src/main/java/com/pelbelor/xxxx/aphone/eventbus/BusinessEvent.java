/*
 * Event bus message carrying a single type, whose only value is a business change.
 */
package com.pelbelor.xxxx.aphone.eventbus;

/**
 * 业务（教材版本）切换事件
 */
public class BusinessEvent {
    public enum EventType {
        BUSINESS_CHANGE
    }

    public EventType type;

    public BusinessEvent(EventType type) {
        this.type = type;
    }
}
