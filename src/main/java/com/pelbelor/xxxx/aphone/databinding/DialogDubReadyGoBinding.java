/*
 * Binds the dialog_dub_ready_go layout, whose root is a FrameLayout that holds another
 * FrameLayout, an ImageView and a TextView. inflate produces the view tree and passes it to bind.
 * bind finds the three views by id and wraps them with the root in a binding whose fields are
 * final. A missing view stops the lookups and raises a NullPointerException naming its id.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDubReadyGoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Distinct from rootView even though both are FrameLayouts; this one is resolved by the
     * fl_ready id.
     */
    @NonNull
    public final FrameLayout flReady;

    @NonNull
    public final ImageView ivReady;

    @NonNull
    public final TextView tvTime;

    private DialogDubReadyGoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flReady,
            @NonNull ImageView ivReady, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.flReady = flReady;
        this.ivReady = ivReady;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDubReadyGoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDubReadyGoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Nothing is attached during inflation. attachToParent true adds the root afterwards and
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_dub_ready_go, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDubReadyGoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The three lookups run in the order fl_ready, iv_ready, tv_time. The first null leaves
        // the block with id on that view, and later ids are not checked.
        missingId: {
            id = R.id.fl_ready;
            FrameLayout flReady = ViewBindings.findChildViewById(rootView, id);
            if (flReady == null) {
                break missingId;
            }

            id = R.id.iv_ready;
            ImageView ivReady = ViewBindings.findChildViewById(rootView, id);
            if (ivReady == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast to FrameLayout matches getRoot's return type; a root of another class
            // throws ClassCastException.
            return new DialogDubReadyGoBinding((FrameLayout) rootView, flReady, ivReady, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
