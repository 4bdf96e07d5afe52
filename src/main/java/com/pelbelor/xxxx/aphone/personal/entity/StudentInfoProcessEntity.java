/*
 * Completion flags for profile items. Each holds 1 once its item is filled in, covering birthday,
 * Chinese name, English name and interest tags.
 */
package com.pelbelor.xxxx.aphone.personal.entity;

/**
 * 个人资料各项是否已完善（1 已完善）
 */
public class StudentInfoProcessEntity {
    public int birthday_completed;
    public int chinese_name_completed;
    public int english_name_completed;
    public int interest_tag_completed;
}
