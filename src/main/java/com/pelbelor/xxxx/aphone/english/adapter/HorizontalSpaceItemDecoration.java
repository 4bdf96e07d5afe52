/*
 * Adds left spacing to every item of a horizontal list except the one at adapter position 0, so
 * the gap sits only between items.
 */
package com.pelbelor.xxxx.aphone.english.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的间距：除第一项外，每项左边留 space
 */
public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HorizontalSpaceItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 10 and three items, the left offsets are 0, 10 and 10.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? 0 : space;
    }
}
