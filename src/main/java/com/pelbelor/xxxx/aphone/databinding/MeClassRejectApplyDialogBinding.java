/*
 * Gives typed access to the me_class_reject_apply_dialog layout: a LinearLayout root with btnGo,
 * btnReject1, btnReject2 and an etMsg EditText. Either inflate overload leads to bind, which
 * demands all four children and throws a NullPointerException naming the first missing one. Only
 * then is the private constructor called.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeClassRejectApplyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnReject1;

  @NonNull
  public final Button btnReject2;

  @NonNull
  public final EditText etMsg;

  private MeClassRejectApplyDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnGo,
      @NonNull Button btnReject1, @NonNull Button btnReject2, @NonNull EditText etMsg) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.btnReject1 = btnReject1;
    this.btnReject2 = btnReject2;
    this.etMsg = etMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeClassRejectApplyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; layout_ attributes on the root element are ignored because there is no
    // parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeClassRejectApplyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.me_class_reject_apply_dialog, parent, false);
    // Attaching is done here rather than by the inflater so that root, not parent, is what gets
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeClassRejectApplyDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_go, btn_reject1, btn_reject2, et_msg. If btn_reject1 is missing, id
    // is R.id.btn_reject1 at the break and et_msg is never checked.
    missingId: {
      id = R.id.btn_go;
      Button btnGo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btn_reject1;
      Button btnReject1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReject1 == null) {
        break missingId;
      }

      id = R.id.btn_reject2;
      Button btnReject2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnReject2 == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      // The root cast is unchecked; a root of another type would throw ClassCastException here
      // rather than the missing-view error.
      return new MeClassRejectApplyDialogBinding((LinearLayout) rootView, btnGo, btnReject1,
          btnReject2, etMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
