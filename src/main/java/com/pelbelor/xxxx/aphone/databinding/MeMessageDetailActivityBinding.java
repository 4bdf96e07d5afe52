/*
 * Binds the me_message_detail_activity layout: a LinearLayout root containing a RelativeLayout, a
 * close ImageView, a SimpleDraweeView image and several TextViews for back, titles, message and
 * time. The inflate overloads create the tree and call bind. bind resolves nine children by id,
 * one after another, and builds the binding only when all of them are found. Unlike the other
 * fields, llRoot is not looked up: it is the root view itself, so rootView and llRoot refer to the
 * same object.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeMessageDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SimpleDraweeView ivImage;

  /**
   * This is the same object as rootView; it is exposed under this name as well as through getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtMsgTime;

  @NonNull
  public final TextView txtMsgTitle;

  private MeMessageDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull SimpleDraweeView ivImage,
      @NonNull LinearLayout llRoot, @NonNull TextView message, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvBack, @NonNull TextView tvRightTitle, @NonNull TextView tvTitle,
      @NonNull TextView txtMsgTime, @NonNull TextView txtMsgTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.llRoot = llRoot;
    this.message = message;
    this.rlTitle = rlTitle;
    this.tvBack = tvBack;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
    this.txtMsgTime = txtMsgTime;
    this.txtMsgTitle = txtMsgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeMessageDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeMessageDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater returns this layout's root rather than parent; parent still
    // provides layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.me_message_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeMessageDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. Example: if tv_title and txt_msg_time
    // are both absent, the break happens at tv_title and the exception names only that id.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      SimpleDraweeView ivImage = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // llRoot is taken from rootView itself rather than searched for, so it has no null check and
      // can never trigger the missing-view error. The cast assumes a LinearLayout root.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_RightTitle;
      TextView tvRightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_msg_time;
      TextView txtMsgTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMsgTime == null) {
        break missingId;
      }

      id = R.id.txt_msg_title;
      TextView txtMsgTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMsgTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llRoot, since both fields hold the
      // same LinearLayout.
      return new MeMessageDetailActivityBinding((LinearLayout) rootView, ivClose, ivImage, llRoot,
          message, rlTitle, tvBack, tvRightTitle, tvTitle, txtMsgTime, txtMsgTitle);
    }
    // Reached only by a break; id names the first missing child, and never llRoot, which is not
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
