package com.pelbelor.xxxx.aphone.english.entity.abctime;

/**
 * 朗读结果提交返回
 */
public class ReadSubmitResponseEntity {
}
