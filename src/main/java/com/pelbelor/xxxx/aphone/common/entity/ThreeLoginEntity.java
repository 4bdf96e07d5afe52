/*
 * Third-party login data, plus the phone and password when a phone is bound.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import java.io.Serializable;

/**
 * 第三方登录信息（绑定手机时带上手机号、密码）
 */
public class ThreeLoginEntity implements Serializable {
    public String app_id;
    public String phone;
    public String password;
}
