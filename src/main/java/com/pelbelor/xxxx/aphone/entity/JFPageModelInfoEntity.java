package com.pelbelor.xxxx.aphone.entity;

/**
 * 模块信息
 */
public class JFPageModelInfoEntity {
}
