package com.pelbelor.xxxx.aphone.entity;

/**
 * 一条消息
 */
public class MessageEn {
    public String redirect_url;

    /**
     * 各类消息的未读数
     */
    public static class MsgReadInfo {
        public int unread_count_1;
        public int unread_count_5;
        public int unread_count_6;
    }
}
