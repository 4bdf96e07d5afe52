package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 学期
 */
public class VolumeEntity {
}
