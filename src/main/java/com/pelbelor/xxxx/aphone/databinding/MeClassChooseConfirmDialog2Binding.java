/*
 * Collects the views of the me_class_choose_confirm_dialog2 layout, which are two Buttons, an
 * EditText and a close ImageView under a LinearLayout root. inflate creates the tree and
 * optionally attaches it, then bind finds each child by id in a fixed order. A miss ends the
 * search and throws, so a returned binding always has all four references.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeClassChooseConfirmDialog2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final ImageView ivClose;

  private MeClassChooseConfirmDialog2Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancle, @NonNull Button btnGo, @NonNull EditText etMsg,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnGo = btnGo;
    this.etMsg = etMsg;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeClassChooseConfirmDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeClassChooseConfirmDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded: the inflater is asked only for layout parameters from
    // parent, because attaching there would make it return parent instead of the inflated root.
    View root = inflater.inflate(R.layout.me_class_choose_confirm_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeClassChooseConfirmDialog2Binding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is btn_cancle, btn_go, et_msg, iv_close; the first one missing is the
    // one named in the exception.
    missingId: {
      id = R.id.btn_cancle;
      Button btnCancle = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btn_go;
      Button btnGo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.et_msg;
      EditText etMsg = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout without a check; the same cast applies whether it came
      // from inflate or from a direct caller of bind.
      return new MeClassChooseConfirmDialog2Binding((LinearLayout) rootView, btnCancle, btnGo,
          etMsg, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
