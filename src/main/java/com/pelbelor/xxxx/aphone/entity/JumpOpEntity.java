package com.pelbelor.xxxx.aphone.entity;

import java.io.Serializable;

/**
 * 跳转操作：类型和网页地址
 */
public class JumpOpEntity implements Serializable {
    public int op_type;
    public String redirect_url;
    public long source_id;
    public int subject_id;
    public String isfrom_webview;
    public String remark;
}
