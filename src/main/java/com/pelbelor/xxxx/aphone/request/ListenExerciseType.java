package com.pelbelor.xxxx.aphone.request;

/**
 * 教辅听力的练习类型
 */
public class ListenExerciseType {
    // 听力
    public static final int TYPE_LISTEN = 1;
    // 听说
    public static final int TYPE_LISTEN_SPEAK = 2;
}
