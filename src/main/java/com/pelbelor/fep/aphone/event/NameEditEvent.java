/*
 * An immutable event that carries the new name and a flag saying which name changed.
 */
package com.pelbelor.fep.aphone.event;

/**
 * 名字修改：type 1英文名，0中文名
 */
public class NameEditEvent {
    public final int type;
    public final String name;

    public NameEditEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
