/*
 * Callback for a click or long click on a list item, given its data and position.
 */
package com.pelbelor.courseware.util;

/**
 * 列表项点击
 */
public interface IClickItemListener<T> {

    void onClickItem(T data, int pos);

    void onLongClickItem(T data, int pos);
}
