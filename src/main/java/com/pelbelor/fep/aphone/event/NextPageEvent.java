package com.pelbelor.fep.aphone.event;

/**
 * 本页句子背完，翻到下一页继续
 */
public class NextPageEvent {
}
