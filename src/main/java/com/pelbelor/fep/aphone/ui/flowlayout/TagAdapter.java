/*
 * Holds the tag list and the selected positions for one TagFlowLayout; the layout sets owner and
 * shares the selected set, and every change made here rebuilds that layout.
 */
package com.pelbelor.fep.aphone.ui.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签数据；setSelectedList 和 notifyDataChanged 让所在的 TagFlowLayout 重建标签
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    /**
     * The owning layout reads this same set and toggles it on clicks.
     */
    private final Set<Integer> selected = new HashSet<>();
    TagFlowLayout owner;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowTagItem parent, int position, T t);

    public void setSelectedList(Set<Integer> set) {
        // Copies the given positions in, so later changes to set do not reach the adapter.
        selected.clear();
        selected.addAll(set);
        notifyDataChanged();
    }

    Set<Integer> getSelected() {
        return selected;
    }

    public void notifyDataChanged() {
        if (owner != null) {
            owner.rebuild();
        }
    }
}
