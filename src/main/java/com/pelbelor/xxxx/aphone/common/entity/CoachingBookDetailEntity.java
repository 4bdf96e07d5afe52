/*
 * Serializable, so the book's ids and exercise mode can be passed whole when a listening or
 * reading exercise opens.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import java.io.Serializable;

/**
 * 打开教辅书听说/朗读练习时带入的书信息
 */
public class CoachingBookDetailEntity implements Serializable {
    public int id;
    public int grade_id;
    public int volume;
    public int subject_id;
    // 1 听说练习，0 朗读
    public int if_listen_speak_exercise;
}
