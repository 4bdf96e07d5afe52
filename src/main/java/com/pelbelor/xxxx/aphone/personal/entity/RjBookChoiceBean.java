package com.pelbelor.xxxx.aphone.personal.entity;

/**
 * 一本人教版教材的选择
 */
public class RjBookChoiceBean {
}
