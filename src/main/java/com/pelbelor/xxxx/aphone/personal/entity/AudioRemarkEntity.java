/*
 * Remark attached to a voice message: the audio location and its length in seconds.
 */
package com.pelbelor.xxxx.aphone.personal.entity;

/**
 * 语音备注消息的备注内容
 */
public class AudioRemarkEntity {
    public String audio_url;
    /**
     * 时长（秒）
     */
    public int audio_duration;
}
