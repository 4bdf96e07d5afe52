package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 课文单词
 */
public class EnwordEntity {
}
