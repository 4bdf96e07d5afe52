package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * 背诵/听写的一个单词：拼写、释义、英美音标和发音、图片，所属课本目录和年级学期
 */
public class ReciteWordEntity implements Serializable {
    public int id;
    public int material_id;
    public String english_text;
    public String chinese_text;
    public String image_url;
    public String audio_url;
    public String phonetic_en;
    public String phonetic_en_url;
    public String phonetic_am;
    public String phonetic_am_url;
    public int if_collect;
    public int catalog_id;
    public int grade;
    public int volume;
}
