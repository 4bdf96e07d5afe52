/*
 * Binds the dialog_enter_info layout: a LinearLayout root with a Button, an EditText and a
 * TextView from the app's own ui.normal package, plus a platform ImageView. inflate builds the
 * tree and hands it to bind, which resolves the four views by id in a fixed order and throws
 * naming the first one it cannot find. The fields use the app's own view classes. A layout that
 * places a platform EditText or TextView at those ids therefore fails with ClassCastException at
 * lookup rather than with the missing-view error.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.EditText;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEnterInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnJoin;

    @NonNull
    public final EditText etTeacher;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    private DialogEnterInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnJoin,
            @NonNull EditText etTeacher, @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnJoin = btnJoin;
        this.etTeacher = etTeacher;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnterInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnterInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. parent, when given, only supplies layout params, and addView
        // attaches afterwards when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_enter_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnterInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The lookups run in the order btn_join, et_teacher, iv_close, tv_title. For example, if
        // only iv_close is missing, the first two are found, id stops at R.id.iv_close and
        // tv_title is not checked.
        missingId: {
            id = R.id.btn_join;
            Button btnJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnJoin == null) {
                break missingId;
            }

            id = R.id.et_teacher;
            EditText etTeacher = ViewBindings.findChildViewById(rootView, id);
            if (etTeacher == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast expects a LinearLayout and throws ClassCastException for any other
            // root class.
            return new DialogEnterInfoBinding((LinearLayout) rootView, btnJoin, etTeacher, ivClose,
                    tvTitle);
        }
        // The message carries the resource name of the id where the lookups stopped, of the form
        // package:id/et_teacher.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
