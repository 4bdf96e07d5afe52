/*
 * Callback for a click on a RecyclerView item, giving its ViewHolder, position and the clicked
 * View.
 */
package com.pelbelor.xxxx.aphone.util.imageselect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {
    /**
     * item点击事件
     */
    void onItemClick(RecyclerView.ViewHolder viewHolder, int position, View v);
}
