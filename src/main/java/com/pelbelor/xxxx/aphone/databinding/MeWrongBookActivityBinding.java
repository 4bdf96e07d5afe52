/*
 * Holds direct references to the five views of the wrong-book screen, looked up once by id when
 * the binding is built, so callers reach them as final fields. The binding declares no observable
 * variables, so the parent constructor gets 0 as its local field count.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelbelor.xxxx.aphone.R;

/**
 * me_wrong_book_activity 的绑定
 */
public class MeWrongBookActivityBinding extends ViewDataBinding {
    public final SwipeRefreshLayout baseSwipeRefreshLayout;
    public final RecyclerView recyclerViewPaper;
    public final RecyclerView recyclerViewWrongBook;
    public final TextView tvBookHint;
    public final TextView tvPaperHint;

    /**
     * A field is null if the root view lacks the matching id, because findViewById returns null
     * instead of throwing.
     */
    public MeWrongBookActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        baseSwipeRefreshLayout = root.findViewById(R.id.base_swipe_refresh_layout);
        recyclerViewPaper = root.findViewById(R.id.recycler_view_paper);
        recyclerViewWrongBook = root.findViewById(R.id.recycler_view_wrong_book);
        tvBookHint = root.findViewById(R.id.tv_book_hint);
        tvPaperHint = root.findViewById(R.id.tv_paper_hint);
    }
}
