/*
 * An event keyed by four book ids plus a state. progress is not set by the constructor, so it
 * stays 0 unless assigned.
 */
package com.pelbelor.fep.aphone.event;

/**
 * 一本书（年级、学期、教材、单元类型）的页面数据加载状态
 */
public class ResourceStateEvent {

    public enum State {
        LOADING, SUCCESS, FAILURE, NO_DATA, UPDATE
    }

    public int gradeId, term, bookType, unitType;
    public State state;
    public int progress;

    public ResourceStateEvent(int gradeId, int term, int bookType, int unitType, State state) {
        this.gradeId = gradeId;
        this.term = term;
        this.bookType = bookType;
        this.unitType = unitType;
        this.state = state;
    }
}
