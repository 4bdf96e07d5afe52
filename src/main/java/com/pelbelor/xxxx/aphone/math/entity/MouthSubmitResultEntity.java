/*
 * Holds one public int, gold, and nothing else; no conversion happens here.
 */
package com.pelbelor.xxxx.aphone.math.entity;

/**
 * 口算提交结果：获得的智慧币（百倍）
 */
public class MouthSubmitResultEntity {
    public int gold;
}
