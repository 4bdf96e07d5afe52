/*
 * One book page with left and right images and English/Chinese text pairs; text starts as an empty
 * list, so a page with no lines can be iterated without a null check.
 */
package com.pelbelor.xxxx.aphone.english.entity.zhltime;

import java.io.Serializable;

/**
 * 绘本的一页
 */
public class ZHLTimeBookPageEntity implements Serializable {
    public int page_number;
    public String img_left;
    public String img_right;
    // english-b
    public java.util.List<TextBean> text = new java.util.ArrayList<>();

    public static class TextBean implements Serializable {
        public String text_en;
        public String text_cn;
    }
}
