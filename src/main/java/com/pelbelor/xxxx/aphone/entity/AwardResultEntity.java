/*
 * Single-field response holding the gold amount returned by an award claim.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 领取奖励的结果：获得的金币
 */
public class AwardResultEntity {
    public int gold;
}
