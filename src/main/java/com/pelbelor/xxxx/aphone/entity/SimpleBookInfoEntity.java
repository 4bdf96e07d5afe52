/*
 * Carries only the id of a book matched by lookup criteria.
 */
package com.pelbelor.xxxx.aphone.entity;

/**
 * 按年级、册别、练习类型、版本查到的书
 */
public class SimpleBookInfoEntity {
    public int id;
}
