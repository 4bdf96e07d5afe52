/*
 * Serializable, so it can travel inside GetPKResultEntity's sentence lists.
 */
package com.pelbelor.xxxx.aphone.english.entity.abctime;

import java.io.Serializable;

/**
 * 一句的录音与得分
 */
public class SentenceResultEntity implements Serializable {
    public String audio_url;
    public int score;
}
