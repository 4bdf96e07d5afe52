package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 练习结束，关掉单词选择页
 */
public class PracticeCloseEvent {
}
