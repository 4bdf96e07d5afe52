/*
 * Binds the simple ABC dialog layout: a RelativeLayout root with an ImageView, an inner
 * LinearLayout llDialog and three ABCTimeTextView fields. bind is the single construction path; it
 * resolves the five children by ID in declaration order and throws NullPointerException naming the
 * first missing one, so no half-filled binding is returned. Callers either inflate a fresh copy or
 * bind a view already inflated elsewhere.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.abctime.ABCTimeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSimpleAbcBinding implements ViewBinding {
  /**
   * RelativeLayout rather than LinearLayout, so getRoot and the cast in bind are typed to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * A container inside the root; bind finds it by ID like the leaf views, since the lookup
   * searches all descendants.
   */
  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final ABCTimeTextView tvContent;

  @NonNull
  public final ABCTimeTextView tvLeft;

  @NonNull
  public final ABCTimeTextView tvRight;

  private DialogSimpleAbcBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDialog, @NonNull ABCTimeTextView tvContent,
      @NonNull ABCTimeTextView tvLeft, @NonNull ABCTimeTextView tvRight) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDialog = llDialog;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleAbcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleAbcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent gives root that parent's layout params even though it is attached
    // separately, so sizing matches the container.
    View root = inflater.inflate(R.layout.dialog_simple_abc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleAbcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // tv_content, tv_left and tv_right must each be ABCTimeTextView in the layout; a different
      // class under these IDs fails this assignment's cast instead of taking the missing-ID path.
      ABCTimeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_left;
      ABCTimeTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      ABCTimeTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new DialogSimpleAbcBinding((RelativeLayout) rootView, ivClose, llDialog, tvContent,
          tvLeft, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
