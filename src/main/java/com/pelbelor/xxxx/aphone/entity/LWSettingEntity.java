/*
 * Value holder for dictation playback settings; the only constructor takes all three values, so
 * there is no implicit default setting.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 听写播放设置：间隔（毫秒，Long.MAX_VALUE 为手动）、重复次数、播放顺序
 */
public class LWSettingEntity {
    public long interval;
    public int repeat_count;
    public int play_order;

    public LWSettingEntity(long interval, int repeat_count, int play_order) {
        this.interval = interval;
        this.repeat_count = repeat_count;
        this.play_order = play_order;
    }
}
