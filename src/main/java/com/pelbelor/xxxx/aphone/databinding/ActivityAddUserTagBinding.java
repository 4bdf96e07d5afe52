/*
 * Binds the activity_add_user_tag layout: a LinearLayout root with one input field and three text
 * views. inflate builds the hierarchy and passes its root to bind, which looks up the four
 * children in order and builds the binding only when all of them are found.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.EditText;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

public final class ActivityAddUserTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText and TextView here are the app's own ui.normal classes, not the android.widget ones;
   * the views in the layout must be instances of them, or the typed assignments in bind fail.
   */
  @NonNull
  public final EditText etInputTag;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvHint;

  private ActivityAddUserTagBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputTag,
      @NonNull TextView tvAdd, @NonNull TextView tvBack, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.etInputTag = etInputTag;
    this.tvAdd = tvAdd;
    this.tvBack = tvBack;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUserTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUserTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_user_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUserTagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.et_input_tag;
      EditText etInputTag = ViewBindings.findChildViewById(rootView, id);
      if (etInputTag == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout's root element to be one; calling bind on any
      // other kind of view that has these children throws ClassCastException here.
      return new ActivityAddUserTagBinding((LinearLayout) rootView, etInputTag, tvAdd, tvBack,
          tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception means a binding is never returned with a null field, which is what
    // lets every field be declared NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
