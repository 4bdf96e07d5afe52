/*
 * Holds typed references to the views of the dialog_download_wys_book layout: a ProgressBar and
 * two TextViews under a LinearLayout root. Callers either inflate the layout through inflate,
 * which hands the new tree to bind, or pass an already inflated tree straight to bind. bind
 * resolves every view once. The fields are final, so getRoot and the public fields give the same
 * views for the binding's lifetime without further lookups.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDownloadWysBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressDownload;

    @NonNull
    public final TextView tvPause;

    @NonNull
    public final TextView tvTitle;

    private DialogDownloadWysBookBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressDownload, @NonNull TextView tvPause, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.progressDownload = progressDownload;
        this.tvPause = tvPause;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDownloadWysBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDownloadWysBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only to build layout
        // params. Attaching happens separately through addView, so attachToParent true with a null
        // parent fails with a NullPointerException there.
        View root = inflater.inflate(R.layout.dialog_download_wys_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDownloadWysBookBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labelled block exits on the first lookup that returns null, leaving id set to that
        // view's id. Lookups after it are not tried, and only a full run reaches the return.
        missingId: {
            id = R.id.progress_download;
            ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressDownload == null) {
                break missingId;
            }

            id = R.id.tv_pause;
            TextView tvPause = ViewBindings.findChildViewById(rootView, id);
            if (tvPause == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a LinearLayout
            // throws ClassCastException here.
            return new DialogDownloadWysBookBinding((LinearLayout) rootView, progressDownload,
                    tvPause, tvTitle);
        }
        // For example, if tv_pause is absent, id is R.id.tv_pause and the message ends with a name
        // of the form package:id/tv_pause.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
