/*
 * Event bus message naming which profile field changed, with an untyped payload that receivers
 * cast according to the type.
 */
package com.pelbelor.xxxx.aphone.eventbus;

/**
 * 个人信息修改事件
 */
public class MeUpdateEvent {
    public enum EventType {
        UPDATE_SEX, UPDATE_BIRTHDAY, UPDATE_NAME, UPDATE_PHONE_SUCCESS, UPDATE_CLASS
    }

    public EventType type;
    public Object data;

    public MeUpdateEvent(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }
}
