/*
 * Binds the dialog_parent_bind layout, whose root is a FrameLayout, to a cancel image, a body
 * LinearLayout and a confirm text view. The inflate overloads create the tree and, on request, add
 * it to a parent. bind then resolves the three IDs in turn. The constructor runs only when all
 * three are found. Otherwise bind throws a NullPointerException carrying the missing ID's resource
 * name.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

/**
 * getRoot returns the FrameLayout type rather than a plain View, so callers can use frame-specific
 * methods without a cast.
 */
public final class DialogParentBindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final TextView tvConfirm;

  private DialogParentBindBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCancel,
      @NonNull LinearLayout llBody, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llBody = llBody;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the root happens below, and only when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_parent_bind, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParentBindBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so the break that leaves this block always carries the ID that
    // failed.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ll_body;
      // llBody must be a LinearLayout in the layout. The generic lookup is inferred to that type,
      // and a different view class would fail the cast here.
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws.
      return new DialogParentBindBinding((FrameLayout) rootView, ivCancel, llBody, tvConfirm);
    }
    // This line is reached only by a break, never by falling off the end of the block, because the
    // block ends with a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
