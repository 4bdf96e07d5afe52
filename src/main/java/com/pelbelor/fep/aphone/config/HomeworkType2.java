package com.pelbelor.fep.aphone.config;

/**
 * 试卷类型
 */
public enum HomeworkType2 {
    Homework_Exercise, Homework_Words, Unit_Words, Unit_Paper
}
