package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 模块信息
 */
public class ModelInfoEntity {
}
