/*
 * Full English word entry: phonetics, meanings by part of speech, word formation, etymology,
 * example sentences and phrases.
 */
package com.pelbelor.xxxx.aphone.common.entity.words;

import java.util.List;

/**
 * 单词详情
 */
public class EngWordInfo {
    public int id;
    public int word_id;
    public String word;
    public String image_url;
    public String audio_url;
    public List<Phonetic> phonetics;
    public List<Meaning> meanings;
    public List<WordFormation> word_formation;
    public List<Etyma> etymas;
    public List<Sentence> senetenses;
    public List<Sentence> bilingual_senetenses;
    public List<Phrase> phrases;

    public static class Phonetic {
        public String phone;
        public String voice;
        public String us_phone;
        public String us_voice;
    }

    /**
     * A part of speech with its list of meanings.
     */
    public static class Meaning {
        public String pos;
        public List<String> meaning;
    }

    // 构词
    public static class WordFormation {
        public String type_name;
        public String content;
    }

    // 词源
    public static class Etyma {
        public String type_name;
        public String content;
        public String meaning;
    }

    /**
     * Used for both the plain and the bilingual example lists.
     */
    public static class Sentence {
        public String sentence;
        public String meaning;
        public String voice;
    }

    /**
     * A phrase may carry several meanings.
     */
    public static class Phrase {
        public String phrase;
        public List<String> meanings;
    }
}
