/*
 * A mutable event that pairs the submitted card, with its score, and the lesson id. Both fields
 * are public and not final.
 */
package com.pelbelor.fep.aphone.event;

import com.pelbelor.fep.aphone.entity.HomeworkCardEntity;

/**
 * 一张作业卡的作业已提交（带成绩），lessonId为作业中的课文
 */
public class HomeworkCardEvent {
    public HomeworkCardEntity entity;
    public int lessonId;

    public HomeworkCardEvent(HomeworkCardEntity entity, int lessonId) {
        this.entity = entity;
        this.lessonId = lessonId;
    }
}
