/*
 * Score, yun_json and audio_url for one sentence, keyed by sentence_id.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 网页里一句话的口语评测结果，整体转成 JSON 交给网页
 */
public class OralEvalResult {
    public int sentence_id;
    public int score;
    public String yun_json;
    public String audio_url;
}
