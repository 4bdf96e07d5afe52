package com.pelbelor.xxxx.aphone.entity;

/**
 * 模块页面
 */
public class PageModelDataEntity {
}
