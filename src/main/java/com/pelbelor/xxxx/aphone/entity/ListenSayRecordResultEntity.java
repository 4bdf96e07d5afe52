/*
 * Id and signature returned for a submitted listening-speaking recording.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 听说练习录音提交后的结果，分享链接用
 */
public class ListenSayRecordResultEntity {
    public int user_result_id;
    public String user_result_sign;
}
