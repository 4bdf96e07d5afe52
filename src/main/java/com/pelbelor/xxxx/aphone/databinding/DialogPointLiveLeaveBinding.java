/*
 * Binds the dialog_point_live_leave layout, with a RelativeLayout root, to six child views: a top
 * image, a RelativeLayout named llContent, and four text views for continue, leave, a hint and a
 * title. inflate builds the tree, attaches it if asked, and passes the root to bind. bind resolves
 * the six IDs one after another and constructs the binding only after all are found. If any ID is
 * absent, the block is left early and a NullPointerException reports the resource name of the
 * first missing one.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

/**
 * Six required children are checked in bind. None of the public fields can be null in a
 * constructed instance.
 */
public final class DialogPointLiveLeaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTop;

  /**
   * Despite the ll prefix, this field is a RelativeLayout. The layout must declare that type for
   * ll_content, or the lookup fails its cast.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvLeave;

  @NonNull
  public final TextView tvNotFirstBackHint;

  @NonNull
  public final TextView tvTitle;

  private DialogPointLiveLeaveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTop,
      @NonNull RelativeLayout llContent, @NonNull TextView tvContinue, @NonNull TextView tvLeave,
      @NonNull TextView tvNotFirstBackHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.llContent = llContent;
    this.tvContinue = tvContinue;
    this.tvLeave = tvLeave;
    this.tvNotFirstBackHint = tvNotFirstBackHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointLiveLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointLiveLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own RelativeLayout root, which bind
    // requires.
    View root = inflater.inflate(R.layout.dialog_point_live_leave, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointLiveLeaveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run alphabetically by ID: iv_top, ll_content, tv_continue, tv_leave,
    // tv_not_first_back_hint, tv_title.
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_leave;
      TextView tvLeave = ViewBindings.findChildViewById(rootView, id);
      // For example, if tv_leave is absent, ivTop, llContent and tvContinue have already been
      // found but are discarded. id is R.id.tv_leave at the break, and that name reaches the
      // message.
      if (tvLeave == null) {
        break missingId;
      }

      id = R.id.tv_not_first_back_hint;
      TextView tvNotFirstBackHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFirstBackHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and this throws if the layout root is of another type.
      return new DialogPointLiveLeaveBinding((RelativeLayout) rootView, ivTop, llContent,
          tvContinue, tvLeave, tvNotFirstBackHint, tvTitle);
    }
    // Only the first missing view is named, because later lookups never run after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
