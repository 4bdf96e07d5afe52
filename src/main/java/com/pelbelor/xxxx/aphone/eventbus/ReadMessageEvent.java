/*
 * Event bus message with no constructor; callers set type and msgType directly.
 */
package com.pelbelor.xxxx.aphone.eventbus;

/**
 * 消息已读
 */
public class ReadMessageEvent {

    public enum EventType {
        Read_All_Type_Msg // 某类消息全部已读
    }

    public EventType type;
    public int msgType;

}
