package com.pelbelor.xxxx.aphone.common.entity.words;

/**
 * 单词信息
 */
public class RspEngWordInfo {
}
