/*
 * Event bus message whose only type is logout, plus an untyped payload that receivers must cast.
 */
package com.pelbelor.xxxx.aphone.eventbus;

/**
 * 登录状态事件
 */
public class LoginEvent {
    public enum EventType {
        LOGIN_OUT
    }

    public EventType type;
    public Object data;

    public LoginEvent(EventType type, Object data) {
        this.type = type;
        this.data = data;
    }
}
