/*
 * Binds the dialog_eye_protect_30_landscape layout, which has the same shape as
 * DialogEyeProtect30Binding: a FrameLayout root, an ImageView at iv_exit and a TextView at
 * time_come. Only the layout resource passed to the inflater differs, so code using either binding
 * gets the same field names. bind resolves both views in order and throws naming the first id it
 * cannot find.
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

public final class DialogEyeProtect30LandscapeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivExit;

    @NonNull
    public final TextView timeCome;

    private DialogEyeProtect30LandscapeBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivExit, @NonNull TextView timeCome) {
        this.rootView = rootView;
        this.ivExit = ivExit;
        this.timeCome = timeCome;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEyeProtect30LandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEyeProtect30LandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This resource name is the only difference from the other eye-protect binding's inflate.
        // parent, if given, supplies layout params only, and addView attaches when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_eye_protect_30_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEyeProtect30LandscapeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The lookups run iv_exit, then time_come. The first null exits with id on that view, so
        // both ids are checked only when iv_exit is present.
        missingId: {
            id = R.id.iv_exit;
            ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
            if (ivExit == null) {
                break missingId;
            }

            id = R.id.time_come;
            TextView timeCome = ViewBindings.findChildViewById(rootView, id);
            if (timeCome == null) {
                break missingId;
            }

            // The FrameLayout cast assumes the landscape layout keeps the same root class as the
            // portrait one.
            return new DialogEyeProtect30LandscapeBinding((FrameLayout) rootView, ivExit, timeCome);
        }
        // The exception text names the failing id in the form package:id/time_come.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
