/*
 * Serializable page record linking a page id to its audio id and English text.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * 点读书的一页
 */
public class BookPageDataEntity implements Serializable {
    public int id;
    public int audio_id;
    public String english_text;
    /** 会员学段 */
    public int period;
}
