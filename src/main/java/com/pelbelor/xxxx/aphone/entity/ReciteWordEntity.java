package com.pelbelor.xxxx.aphone.entity;

import com.pelbelor.xxxx.aphone.english.entity.recite.WordMeaningEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 背诵/听写/背单词的一个单词：拼写、释义、英美音标和发音、图片、例句，所属课本目录和年级学期；
 * learning_status 0 未学，1 认识，2 不确定，3 不认识
 */
public class ReciteWordEntity implements Serializable {
    public int id;
    public int material_id;
    public String english_text;
    public String chinese_text;
    public String type_name;
    public String image_url;
    public String audio_url;
    public String phonetic_en;
    public String phonetic_en_url;
    public String phonetic_am;
    public String phonetic_am_url;
    public List<WordMeaningEntity> en_word_meaning_en_list;
    public ArrayList<String> sentence_text;
    public ArrayList<String> sentence_chinese_text;
    public ArrayList<String> sentence_audio_url;
    public int learning_status;
    public int if_importance;
    public int if_collect;
    public int catalog_id;
    public int grade;
    public int volume;
}
