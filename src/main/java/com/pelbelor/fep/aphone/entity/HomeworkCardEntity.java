/*
 * A field holder for one card. homeworkEntity is typed Object, so callers have to cast it to the
 * class that matches type.
 */
package com.pelbelor.fep.aphone.entity;

/**
 * 作业列表里的一张作业卡：作业id、成绩（-1为未做）、类型和该类型的作业内容
 */
public class HomeworkCardEntity {
    public int homeworkId;
    public int score;
    public HomeworkType type;
    public Object homeworkEntity;
    // w2-catalog: 1 为新作业；题目、单词、配音作业的内容
    public int isNewHomework;
    public String[] questionGuIds;
    public java.util.List<Integer> wordIds;
    public int dubId;
}
