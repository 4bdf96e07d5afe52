/*
 * Stand-in for the Qiyu customer-service SDK's widget.flowlayout.TagAdapter (not served by any
 * registry): the tags' data; notifyDataChanged rebuilds the TagFlowLayout it is set on.
 */
package com.qiyukf.unicorn.widget.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;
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

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (owner != null) {
            owner.rebuild();
        }
    }
}
