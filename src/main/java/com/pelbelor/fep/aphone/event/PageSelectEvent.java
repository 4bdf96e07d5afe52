/*
 * A mutable event holding the page index to jump to.
 */
package com.pelbelor.fep.aphone.event;

/**
 * 跳到书的第position页
 */
public class PageSelectEvent {
    public int position;

    public PageSelectEvent(int position) {
        this.position = position;
    }
}
