/*
 * Event payload holding a single string: the changed listening-and-speaking exercise name.
 */
package com.pelbelor.xxxx.aphone.personal.entity;

/**
 * 听说练习类型名变化
 */
public class ExerciseNameEventBean {
    public String exerciseName;
}
