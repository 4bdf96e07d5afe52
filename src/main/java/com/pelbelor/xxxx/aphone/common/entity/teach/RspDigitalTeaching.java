package com.pelbelor.xxxx.aphone.common.entity.teach;

/**
 * 数字教辅
 */
public class RspDigitalTeaching {
}
