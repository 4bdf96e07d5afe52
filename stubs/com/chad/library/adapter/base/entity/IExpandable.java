/*
 * Stand-in for BaseRecyclerViewAdapterHelper's entity.IExpandable (not served here): an item whose
 * sub items BaseQuickAdapter.expand/collapse show and hide below it.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Lacks the library's getLevel().
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
