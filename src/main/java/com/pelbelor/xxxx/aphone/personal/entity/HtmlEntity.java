package com.pelbelor.xxxx.aphone.personal.entity;

/**
 * 一条带html内容的提示
 */
public class HtmlEntity {
    public String title;
    public String tip_content;
}
