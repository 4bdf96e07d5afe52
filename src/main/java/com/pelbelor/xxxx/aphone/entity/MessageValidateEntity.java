/*
 * User id and code returned by SMS verification.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 短信验证结果
 */
public class MessageValidateEntity {
    public long uid;
    public String code;
}
