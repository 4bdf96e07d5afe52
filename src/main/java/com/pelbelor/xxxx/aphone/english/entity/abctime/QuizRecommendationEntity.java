package com.pelbelor.xxxx.aphone.english.entity.abctime;

/**
 * 推荐绘本
 */
public class QuizRecommendationEntity {
}
