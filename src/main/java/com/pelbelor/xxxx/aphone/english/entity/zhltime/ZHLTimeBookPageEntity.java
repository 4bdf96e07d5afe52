package com.pelbelor.xxxx.aphone.english.entity.zhltime;

import java.io.Serializable;

/**
 * 绘本的一页
 */
public class ZHLTimeBookPageEntity implements Serializable {
    public int page_number;
    public String img_left;
    public String img_right;
}
