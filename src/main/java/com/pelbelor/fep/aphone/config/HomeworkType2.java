/*
 * Paper types in order. fromOrder maps 1 to 4 onto them and anything else to Homework_Exercise, so
 * 3 gives Unit_Words and 0 gives Homework_Exercise.
 */
package com.pelbelor.fep.aphone.config;

/**
 * 试卷类型
 */
public enum HomeworkType2 {
    Homework_Exercise, Homework_Words, Unit_Words, Unit_Paper;

    /** 按序号（从1起）取类型，序号超出时为作业练习 */
    public static HomeworkType2 fromOrder(int order) {
        return order >= 1 && order <= values().length ? values()[order - 1] : Homework_Exercise;
    }
}
