package com.pelbelor.xxxx.aphone.common.entity.teach;

/**
 * 学习目录
 */
public class LearnMenuEntity {

    /** 目录下的模块 */
    public static class Model {
        public int question_mode;
    }
}
