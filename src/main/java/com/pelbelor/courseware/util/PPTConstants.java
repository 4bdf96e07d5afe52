/*
 * Text values for a shape hyperlink's audio_state: normal, selected or playing.
 */
package com.pelbelor.courseware.util;

/**
 * 课件常量
 */
public class PPTConstants {
    //AI音频状态
    public static final String AI_AUDIO_STATE_NORMAL = "normal";
    public static final String AI_AUDIO_STATE_SELECTED = "selected";
    public static final String AI_AUDIO_STATE_PLAYING = "playing";
}
