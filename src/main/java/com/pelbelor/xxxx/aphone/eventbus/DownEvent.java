/*
 * Event bus message reporting a download state: loading, failure, pause or success.
 */
package com.pelbelor.xxxx.aphone.eventbus;

/**
 * 下载状态变化
 */
public class DownEvent {

    public enum EventType {
        LOADING, FAILURE, PAUSE, SUCCESS
    }

    public EventType type;

    public DownEvent(EventType type) {
        this.type = type;
    }
}
