/*
 * Binds the homework_pic_item layout: a RelativeLayout root with a FrameLayout, two ImageViews, a
 * nested RelativeLayout and a TextView. inflate creates the tree, attaches it to parent only when
 * requested, and hands it to bind. bind looks up each child by id in order; the root itself is
 * also taken as rlRoot without a lookup. A failed lookup ends in a NullPointerException naming the
 * id that could not be found.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeworkPicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final RelativeLayout rlContinue;

  /**
   * The same object as rootView: bind casts the root into this field instead of searching for it
   * by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvContinue;

  /**
   * Private; bind builds instances only after every looked-up view is non-null.
   */
  private HomeworkPicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivDel, @NonNull ImageView ivPic,
      @NonNull RelativeLayout rlContinue, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivDel = ivDel;
    this.ivPic = ivPic;
    this.rlContinue = rlContinue;
    this.rlRoot = rlRoot;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives a detached root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, since attachToRoot is false; a non-null parent is
    // needed below when attachToParent is true.
    View root = inflater.inflate(R.layout.homework_pic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkPicItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Order matters for the message: if rl_continue and tv_continue are both missing, the block is
    // left at rl_continue and only that id is reported.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_del;
      // A view under this id of another class makes the cast throw ClassCastException, which skips
      // the named-id error.
      ImageView ivDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.rl_continue;
      RelativeLayout rlContinue = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContinue == null) {
        break missingId;
      }

      // No id is set and nothing is searched for here, so a non-RelativeLayout root fails this
      // cast with ClassCastException rather than being reported as missing.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_continue;
      TextView tvContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlRoot, so both fields refer to the
      // same view.
      return new HomeworkPicItemBinding((RelativeLayout) rootView, flContainer, ivDel, ivPic,
          rlContinue, rlRoot, tvContinue);
    }
    // Looks up the resource name of the id that failed, using the root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
