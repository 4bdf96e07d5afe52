/*
 * Holds only the medal name, which GetNewMedalDialog shows as its message.
 */
package com.pelbelor.xxxx.aphone.summer.entity;

/**
 * 新获得的勋章
 */
public class MedalEntity {
    public String medal_name;
}
