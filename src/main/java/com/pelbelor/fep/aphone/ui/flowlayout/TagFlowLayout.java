/*
 * Selectable tag layout: setAdapter links an adapter and rebuilds, which recreates one view per
 * item, marks the views whose positions are in the adapter's selected set, and wires each click to
 * ask the listener before toggling that same set.
 */
package com.pelbelor.fep.aphone.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 可选中的标签流式布局：点击标签时先问 OnTagClickListener，返回 true 才切换该标签的选中状态
 */
public class TagFlowLayout extends FlowTagItem {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowTagItem parent);
    }

    private TagAdapter adapter;
    private OnTagClickListener listener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * adapter must be non-null; linking owner lets the adapter's notifyDataChanged rebuild this
     * layout.
     */
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.owner = this;
        rebuild();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * 已选中标签的位置（副本）
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(adapter.getSelected());
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        Set<Integer> selected = adapter.getSelected();
        // Drops stale positions after the data shrinks: with 5 items cut to 3, selected positions
        // 3 and 4 are removed.
        selected.removeIf(position -> position >= adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(selected.contains(i));
            tag.setOnClickListener(v -> {
                // With no listener every click toggles; remove returns false for an unselected
                // position, which is then added.
                if (listener == null || listener.onTagClick(tag, position, TagFlowLayout.this)) {
                    if (!selected.remove(position)) {
                        selected.add(position);
                    }
                    tag.setSelected(selected.contains(position));
                }
            });
            addView(tag);
        }
    }
}
