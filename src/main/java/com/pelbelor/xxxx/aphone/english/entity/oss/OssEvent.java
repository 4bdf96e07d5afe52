/*
 * Holds only static string constants naming tracking events, each with the abc_ prefix: homework,
 * word duration, word submit and buy click.
 */
package com.pelbelor.xxxx.aphone.english.entity.oss;

/**
 * 绘本埋点事件名
 */
public class OssEvent {
    public static final String HOMEWORK_ABC = "abc_homework";
    public static final String WORD_DURATION = "abc_pk_word_duration";
    public static final String PK_WORD_SUBMIT = "abc_pk_word_submit";
    public static final String CLICK_TO_BUY = "abc_click_to_buy";
}
