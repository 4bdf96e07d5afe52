/*
 * Wraps one mutable page type id in a Serializable object so it can be carried through Java
 * serialization.
 */
package com.pelbelor.xxxx.aphone.data;

import java.io.Serializable;

/**
 * 内置网页的类型：typeId 1 活动、2 学习报告、3 智慧币、4 智慧币商城、5 使用帮助、6 在线客服、7 关于
 */
public class WebViewType implements Serializable {
    public int typeId;

    public WebViewType(int typeId) {
        this.typeId = typeId;
    }
}
