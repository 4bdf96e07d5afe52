/*
 * Holds typed references to the twelve child views of the assistant_taste_head_layout layout under
 * a LinearLayout root: tag and discount areas, price texts, a function tag flow, and the buy,
 * grade and title texts. The inflate overloads inflate that layout, optionally add it to a parent,
 * and pass the root to bind. bind looks up each child by ID in a fixed order and builds the
 * binding only if all are present; otherwise it throws with the name of the first missing ID.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.flowlayout.TagFlowLayout;

public final class AssistantTasteHeadLayoutBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the incoming view to LinearLayout, so a different root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTagDisc;

  @NonNull
  public final ImageView ivTeach;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TagFlowLayout tflFunction;

  /**
   * Declared as AppCompatTextView rather than TextView, so the layout's view with this ID must be
   * that class or bind fails on the cast.
   */
  @NonNull
  public final AppCompatTextView tvBuy;

  @NonNull
  public final TextView tvContinueRead;

  @NonNull
  public final AppCompatTextView tvDisc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only through bind after every lookup has succeeded.
   */
  private AssistantTasteHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTagDisc, @NonNull ImageView ivTeach, @NonNull LinearLayout llPrice,
      @NonNull TagFlowLayout tflFunction, @NonNull AppCompatTextView tvBuy,
      @NonNull TextView tvContinueRead, @NonNull AppCompatTextView tvDisc,
      @NonNull TextView tvDiscount, @NonNull TextView tvGrade, @NonNull TextView tvOldPrice,
      @NonNull TextView tvRealPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTagDisc = flTagDisc;
    this.ivTeach = ivTeach;
    this.llPrice = llPrice;
    this.tflFunction = tflFunction;
    this.tvBuy = tvBuy;
    this.tvContinueRead = tvContinueRead;
    this.tvDisc = tvDisc;
    this.tvDiscount = tvDiscount;
    this.tvGrade = tvGrade;
    this.tvOldPrice = tvOldPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the root gets no parent-specific layout
   * parameters.
   */
  @NonNull
  public static AssistantTasteHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantTasteHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below so the inflater returns the layout root, not the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.assistant_taste_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantTasteHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id set to the ID that failed. For example, a
    // missing tv_grade leaves id equal to R.id.tv_grade after eight successful lookups. Control
    // then skips the constructor and reaches the exception.
    missingId: {
      id = R.id.fl_tag_disc;
      FrameLayout flTagDisc = ViewBindings.findChildViewById(rootView, id);
      if (flTagDisc == null) {
        break missingId;
      }

      id = R.id.iv_teach;
      ImageView ivTeach = ViewBindings.findChildViewById(rootView, id);
      if (ivTeach == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tfl_function;
      // Assignment casts the found view to TagFlowLayout; a view of another class with this ID
      // throws ClassCastException instead of the missing-view error.
      TagFlowLayout tflFunction = ViewBindings.findChildViewById(rootView, id);
      if (tflFunction == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_continue_read;
      TextView tvContinueRead = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueRead == null) {
        break missingId;
      }

      id = R.id.tv_disc;
      AppCompatTextView tvDisc = ViewBindings.findChildViewById(rootView, id);
      if (tvDisc == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AssistantTasteHeadLayoutBinding((LinearLayout) rootView, flTagDisc, ivTeach,
          llPrice, tflFunction, tvBuy, tvContinueRead, tvDisc, tvDiscount, tvGrade, tvOldPrice,
          tvRealPrice, tvTitle);
    }
    // Converts the ID to its full resource name for the message; this needs the same Resources
    // that define the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
