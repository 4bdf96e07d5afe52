/*
 * An immutable event naming which profile field changed: the name, the birthday or the sex.
 */
package com.pelbelor.fep.aphone.event;

/**
 * 用户资料某一项已修改
 */
public class UserUpdateEvent {

    public enum UpdateType {
        UPDATE_NAME, UPDATE_BIRTHDAY, UPDATE_SEX
    }

    public final UpdateType type;

    public UserUpdateEvent(UpdateType type) {
        this.type = type;
    }
}
