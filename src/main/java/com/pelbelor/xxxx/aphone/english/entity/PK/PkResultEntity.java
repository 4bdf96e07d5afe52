package com.pelbelor.xxxx.aphone.english.entity.PK;

/**
 * PK结果提交后的奖励
 */
public class PkResultEntity {
    /** 获得的智慧币（乘以100） */
    public int get_gold;
}
