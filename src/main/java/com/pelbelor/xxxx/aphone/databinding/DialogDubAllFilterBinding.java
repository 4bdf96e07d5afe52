/*
 * Binds the dialog_dub_all_filter layout: a LinearLayout root holding two RecyclerViews, a plain
 * View, an ImageView and two TextViews. inflate builds the tree and passes it to bind. bind looks
 * up all six views in a fixed order and builds the binding only when every one is found; otherwise
 * it throws naming the first id it could not resolve. The resulting fields are final, so one
 * binding refers to the same views for as long as it lives.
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

public final class DialogDubAllFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView degreeRecyclerView;

    @NonNull
    public final RecyclerView durationRecyclerView;

    /**
     * Declared as plain View, so any view class carrying the empty_space id satisfies the lookup.
     */
    @NonNull
    public final View emptySpace;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView tvCommit;

    @NonNull
    public final TextView tvVolume;

    private DialogDubAllFilterBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView degreeRecyclerView, @NonNull RecyclerView durationRecyclerView,
            @NonNull View emptySpace, @NonNull ImageView ivTop, @NonNull TextView tvCommit,
            @NonNull TextView tvVolume) {
        this.rootView = rootView;
        this.degreeRecyclerView = degreeRecyclerView;
        this.durationRecyclerView = durationRecyclerView;
        this.emptySpace = emptySpace;
        this.ivTop = ivTop;
        this.tvCommit = tvCommit;
        this.tvVolume = tvVolume;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDubAllFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root's XML layout params are not
        // resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDubAllFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. When attachToParent is true the root is added with addView
        // after inflating, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_dub_all_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDubAllFilterBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The six lookups run in the order degree, duration, empty space, top image, commit,
        // volume. The first null breaks out with id still set to that view's id, so only the first
        // missing view is named even if several are absent.
        missingId: {
            id = R.id.degree_recyclerView;
            RecyclerView degreeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (degreeRecyclerView == null) {
                break missingId;
            }

            id = R.id.duration_recyclerView;
            RecyclerView durationRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (durationRecyclerView == null) {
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

            id = R.id.tv_volume;
            TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvVolume == null) {
                break missingId;
            }

            // Reached only when all six views were found. The root cast assumes the layout's top
            // element is a LinearLayout and throws ClassCastException otherwise.
            return new DialogDubAllFilterBinding((LinearLayout) rootView, degreeRecyclerView,
                    durationRecyclerView, emptySpace, ivTop, tvCommit, tvVolume);
        }
        // getResourceName turns the saved id into a name such as package:id/tv_commit for the
        // message. The thrown type is NullPointerException, not a resource exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
