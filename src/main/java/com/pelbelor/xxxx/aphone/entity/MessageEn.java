/*
 * Message row stored by the xUtils database layer under a fixed table name, with an audio remark
 * held beside it through a getter and setter and a nested holder for unread counts per message
 * type.
 */
package com.pelbelor.xxxx.aphone.entity;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Table;
import com.pelbelor.xxxx.aphone.personal.entity.AudioRemarkEntity;

/**
 * 一条消息
 */
@Table(name = "message_version_one")
public class MessageEn {
    public int id;
    public int type;
    public int is_read;
    public String title;
    public String content;
    public String tip_title;
    public String image_url;
    /**
     * 发送时间（秒），也是往前翻页的游标
     */
    public String add_time;
    public String add_time_str;
    public String remark;
    public String jump_op;
    public String redirect_url;

    private AudioRemarkEntity audioRemarkEntity;

    /**
     * 带跳转的消息
     */
    public boolean needGoPage() {
        // Any non-empty jump_op counts as navigable; null and the empty string both give false,
        // and redirect_url is not consulted.
        return !TextUtils.isEmpty(jump_op);
    }

    public AudioRemarkEntity getAudioRemarkEntity() {
        return audioRemarkEntity;
    }

    public void setAudioRemarkEntity(AudioRemarkEntity audioRemarkEntity) {
        this.audioRemarkEntity = audioRemarkEntity;
    }

    /**
     * 各类消息的未读数
     */
    public static class MsgReadInfo {
        /**
         * One unread counter per type suffix; no total is derived here.
         */
        public int unread_count_1;
        public int unread_count_5;
        public int unread_count_6;
    }
}
