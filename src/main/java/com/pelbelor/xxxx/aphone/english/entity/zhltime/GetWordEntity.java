/*
 * Word lookup response; each phonetic pairs a phone string with a voice address, and each part of
 * speech holds several meaning strings.
 */
package com.pelbelor.xxxx.aphone.english.entity.zhltime;

import java.util.List;

/**
 * 取词结果：音标和释义
 */
public class GetWordEntity {
    public String word;
    public List<PhoneticsBean> phonetics;
    public List<MeaningsBean> meanings;

    public static class PhoneticsBean {
        public String phone;
        public String voice;
    }

    public static class MeaningsBean {
        public String pos;
        public List<String> meaning;
    }
}
