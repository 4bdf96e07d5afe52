/*
 * Holds typed references to the views of the get_new_medal_dialog layout: five images and five
 * text views under a FrameLayout root. inflate builds the tree, attaches it only on request, and
 * passes the root to bind, which finds the ten views by id in a fixed order. The first id not
 * found stops the search and becomes the subject of a NullPointerException, so a binding is only
 * ever created with all fields set.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

/**
 * Callers read the public view fields directly; rootView is reached only through getRoot.
 */
public final class GetNewMedalDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivMedalBg;

  @NonNull
  public final ImageView ivStarLeft;

  @NonNull
  public final ImageView ivStarRight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCoinsCount;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  private GetNewMedalDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivMedal,
      @NonNull ImageView ivMedalBg, @NonNull ImageView ivStarLeft, @NonNull ImageView ivStarRight,
      @NonNull ImageView ivTop, @NonNull TextView tvAll, @NonNull TextView tvCoinsCount,
      @NonNull TextView tvCondition, @NonNull TextView tvName, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.ivMedalBg = ivMedalBg;
    this.ivStarLeft = ivStarLeft;
    this.ivStarRight = ivStarRight;
    this.ivTop = ivTop;
    this.tvAll = tvAll;
    this.tvCoinsCount = tvCoinsCount;
    this.tvCondition = tvCondition;
    this.tvName = tvName;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then gets no layout params
   * from a parent.
   */
  @NonNull
  public static GetNewMedalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetNewMedalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only informs layout params here; attaching is done below so it happens
    // after inflation and only when asked.
    View root = inflater.inflate(R.layout.get_new_medal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetNewMedalDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets any lookup jump straight to the error path with id still naming the
    // view it failed on.
    missingId: {
      id = R.id.iv_medal;
      // The lookup's result type is inferred from the variable, so a view of another class under
      // iv_medal fails with ClassCastException on assignment.
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_medal_bg;
      ImageView ivMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }

      id = R.id.iv_star_left;
      ImageView ivStarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivStarLeft == null) {
        break missingId;
      }

      id = R.id.iv_star_right;
      ImageView ivStarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivStarRight == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      TextView tvCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast needs a FrameLayout.
      return new GetNewMedalDialogBinding((FrameLayout) rootView, ivMedal, ivMedalBg, ivStarLeft,
          ivStarRight, ivTop, tvAll, tvCoinsCount, tvCondition, tvName, tvShare);
    }
    // Builds a message of "Missing required view with ID: " followed by the full resource name,
    // e.g. that of tv_share when it is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
