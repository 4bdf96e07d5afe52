package com.pelbelor.xxxx.aphone.common.entity.teach;

/**
 * 扫码跳转的中转数据
 */
public class SkipMediatorEntity {
}
