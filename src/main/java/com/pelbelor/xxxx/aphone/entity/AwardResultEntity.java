package com.pelbelor.xxxx.aphone.entity;

/**
 * 领取奖励的结果：奖励的智慧币数（百倍）
 */
public class AwardResultEntity {
    public int gold;
}
