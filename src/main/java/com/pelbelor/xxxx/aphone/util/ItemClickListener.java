/*
 * Callback for taps and long presses on a list item, given its data and adapter position.
 */
package com.pelbelor.xxxx.aphone.util;

/**
 * 列表项点击
 */
public interface ItemClickListener<T> {

    void onClickItem(T data, int position);

    void onLongClickItem(T data, int position);
}
