package com.pelbelor.xxxx.aphone.common.entity;

/**
 * 单词查询
 */
public class ReqWordSearch {
    public String query;
}
