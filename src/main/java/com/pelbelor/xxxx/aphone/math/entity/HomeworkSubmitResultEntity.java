package com.pelbelor.xxxx.aphone.math.entity;

/**
 * 作业提交结果
 */
public class HomeworkSubmitResultEntity {
}
