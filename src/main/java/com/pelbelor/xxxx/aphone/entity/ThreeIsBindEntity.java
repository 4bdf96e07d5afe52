/*
 * Serializable bind result holding only an app id.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * 第三方账号绑定结果
 */
public class ThreeIsBindEntity implements Serializable {
    public String app_id;
}
