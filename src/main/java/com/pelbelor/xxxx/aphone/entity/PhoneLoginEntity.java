package com.pelbelor.xxxx.aphone.entity;

/**
 * 登录令牌信息
 */
public class PhoneLoginEntity {
}
