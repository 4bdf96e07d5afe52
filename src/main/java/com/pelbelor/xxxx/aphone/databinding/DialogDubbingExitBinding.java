/*
 * Binds the dialog_dubbing_exit layout, a RelativeLayout root with two buttons of the app's own
 * Button class. inflate creates the tree without attaching and passes it to bind. bind looks up
 * tv_back and then tv_Continue. It returns the binding only if both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDubbingExitBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Button is the app's own com.pelbelor.xxxx.aphone.ui.normal.Button, not android.widget.Button. A
     * layout view of another class fails with ClassCastException at lookup.
     */
    @NonNull
    public final Button tvBack;

    /**
     * Same Button class as tvBack. Its id, tv_Continue, has a capital C, so a layout view with the
     * id tv_continue would not match.
     */
    @NonNull
    public final Button tvContinue;

    private DialogDubbingExitBinding(@NonNull RelativeLayout rootView, @NonNull Button tvBack,
            @NonNull Button tvContinue) {
        this.rootView = rootView;
        this.tvBack = tvBack;
        this.tvContinue = tvContinue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDubbingExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDubbingExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is separate from inflation, and attachToParent true requires a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.dialog_dubbing_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDubbingExitBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // If tv_back is absent, the block ends with id on tv_back and tv_Continue is never looked
        // up.
        missingId: {
            id = R.id.tv_back;
            Button tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_Continue;
            Button tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            // The RelativeLayout cast assumes the layout root is of that class.
            return new DialogDubbingExitBinding((RelativeLayout) rootView, tvBack, tvContinue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
