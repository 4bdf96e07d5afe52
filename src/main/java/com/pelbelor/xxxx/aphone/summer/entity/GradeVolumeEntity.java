package com.pelbelor.xxxx.aphone.summer.entity;

/**
 * 年级学期
 */
public class GradeVolumeEntity {
}
