/*
 * Wraps the select-version dialog layout so callers reach its five required children through final
 * fields. Both inflate overloads end in bind, which looks up each child by ID and either builds
 * the binding or throws naming the first absent one. bind casts the root to LinearLayout, and the
 * private constructor makes bind the only way to get an instance.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectVersionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View emptySpace;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView rvVersion;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvVersion;

  private DialogSelectVersionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View emptySpace, @NonNull ImageView ivTop, @NonNull RecyclerView rvVersion,
      @NonNull TextView tvCommit, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.emptySpace = emptySpace;
    this.ivTop = ivTop;
    this.rvVersion = rvVersion;
    this.tvCommit = tvCommit;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectVersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from any container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectVersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, not parent; it is
    // added by hand below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_version_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectVersionLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // id is declared outside the label so the throw below still sees the ID that failed; if iv_top
    // and tv_commit are both missing, this order reports iv_top.
    missingId: {
      id = R.id.empty_space;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rv_version;
      RecyclerView rvVersion = ViewBindings.findChildViewById(rootView, id);
      if (rvVersion == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new DialogSelectVersionLayoutBinding((LinearLayout) rootView, emptySpace, ivTop,
          rvVersion, tvCommit, tvVersion);
    }
    // getResourceName yields the package:type/entry form, so the message ends in something like
    // id/rv_version rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
