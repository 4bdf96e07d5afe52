/*
 * An immutable event with the finished period's id and its new star count.
 */
package com.pelbelor.fep.aphone.event;

/**
 * 小课学完，得星有更新
 */
public class LessonStarEvent {

    public final int periodId;
    public final int star;

    public LessonStarEvent(int periodId, int star) {
        this.periodId = periodId;
        this.star = star;
    }
}
