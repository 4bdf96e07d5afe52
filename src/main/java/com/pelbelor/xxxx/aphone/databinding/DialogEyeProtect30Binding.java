/*
 * Binds the dialog_eye_protect_30 layout, a FrameLayout root with an ImageView and a TextView.
 * inflate creates the tree and passes it to bind. bind finds iv_exit and time_come and returns a
 * binding holding them with the root, or throws naming the first missing id.
 * DialogEyeProtect30LandscapeBinding uses the same ids and field types against a separate layout
 * resource.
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

public final class DialogEyeProtect30Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivExit;

    @NonNull
    public final TextView timeCome;

    private DialogEyeProtect30Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivExit,
            @NonNull TextView timeCome) {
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
    public static DialogEyeProtect30Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEyeProtect30Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; parent, if given, only shapes the root's layout params, and
        // addView attaches afterwards when asked.
        View root = inflater.inflate(R.layout.dialog_eye_protect_30, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEyeProtect30Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // iv_exit is looked up first. If it is missing, id stays R.id.iv_exit and time_come is not
        // searched.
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

            // The cast requires the layout root to be a FrameLayout.
            return new DialogEyeProtect30Binding((FrameLayout) rootView, ivExit, timeCome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
