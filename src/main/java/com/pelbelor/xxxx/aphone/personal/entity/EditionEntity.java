/*
 * One textbook edition in a chooser list, with flags for whether it is selected and whether it is
 * usable.
 */
package com.pelbelor.xxxx.aphone.personal.entity;

/**
 * 教材版本（选择列表中的一项）
 */
public class EditionEntity {
    public int edition_id;
    public String name;
    public int book_type;
    public boolean isSelect;
    public boolean canUse;
}
