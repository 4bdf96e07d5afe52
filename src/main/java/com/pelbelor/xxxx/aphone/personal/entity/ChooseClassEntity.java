package com.pelbelor.xxxx.aphone.personal.entity;

/**
 * 学校
 */
public class ChooseClassEntity {
}
