/*
 * Serializable tip made of a title and HTML content, so it can be put into a Bundle.
 */
package com.pelbelor.xxxx.aphone.personal.entity;

import java.io.Serializable;

/**
 * 一条带html的提示：标题和内容
 */
public class HtmlEntity implements Serializable {
    public String title;
    public String tip_content;
}
