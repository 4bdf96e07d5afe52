/*
 * Adds space on the left, right and bottom of every cell, and on top of every cell except those
 * whose adapter position is below spanCount.
 */
package com.pelbelor.xxxx.aphone.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：每格四周留 space，首行上方不留
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public GridSpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Neighbouring cells each add space, so inner gaps are twice space while the outer edges
        // get space once.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // With spanCount 3, positions 0 to 2 get top 0 and position 3 gets space. This matches the
        // first row only when every item spans one column. NO_POSITION (-1) also gets top 0.
        outRect.top = position < spanCount ? 0 : space;
    }
}
