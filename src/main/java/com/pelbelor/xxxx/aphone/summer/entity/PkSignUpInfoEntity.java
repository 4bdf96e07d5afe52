/*
 * Single-field data holder; sign_up stays 0 until assigned.
 */
package com.pelbelor.xxxx.aphone.summer.entity;

/**
 * PK报名信息：sign_up 为 1 表示已报名
 */
public class PkSignUpInfoEntity {
    public int sign_up;
}
