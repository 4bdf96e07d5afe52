/*
 * Coin balance held as an int scaled by 100, e.g. 250 means 2.5.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 学生智慧币数（百倍）
 */
public class StudentGoldCountEntity {
    public int gold_count;
}
