/*
 * Binds the dialog_dub_category_filter layout, a LinearLayout root with one RecyclerView, a plain
 * View, an ImageView and a TextView. inflate creates the tree without attaching and hands it to
 * bind. bind resolves the four views by id and either returns a binding or throws naming the first
 * missing id. The ids empty_space, iv_top and tv_commit are also looked up by
 * DialogDubAllFilterBinding, which exposes those views under the same field names.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDubCategoryFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView categoryRecyclerView;

    /**
     * Typed as View, so the lookup accepts any view class carrying empty_space.
     */
    @NonNull
    public final View emptySpace;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvCommit;

    private DialogDubCategoryFilterBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView categoryRecyclerView, @NonNull View emptySpace,
            @NonNull ImageView ivTop, @NonNull TextView tvCommit) {
        this.rootView = rootView;
        this.categoryRecyclerView = categoryRecyclerView;
        this.emptySpace = emptySpace;
        this.ivTop = ivTop;
        this.tvCommit = tvCommit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDubCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDubCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build the root's layout
        // params from parent without adding it. The later addView is the only attach step.
        View root = inflater.inflate(R.layout.dialog_dub_category_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDubCategoryFilterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The four lookups run in order, and a null at any step jumps past the return to the error
        // path with id naming that view. For example, if iv_top is missing, category_recyclerView
        // and empty_space are found, id becomes R.id.iv_top, and tv_commit is never looked up.
        missingId: {
            id = R.id.category_recyclerView;
            RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (categoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.empty_space;
            View emptySpace = ViewBindings.findChildViewById(rootView, id);
            if (emptySpace == null) {
                break missingId;
            }

            id = R.id.iv_top;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            // The cast is unchecked, so a root other than LinearLayout throws ClassCastException
            // instead of the missing-view error.
            return new DialogDubCategoryFilterBinding((LinearLayout) rootView, categoryRecyclerView,
                    emptySpace, ivTop, tvCommit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
