/*
 * Binds the card_buy_layout layout, a FrameLayout holding an exit ImageView and two TextViews,
 * behind typed fields. inflate creates the layout and passes its root to bind. bind looks up
 * iv_exit, tv_active and tv_tip in that order and builds the binding only when all three are
 * present; otherwise it throws a NullPointerException naming the first missing id.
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

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardBuyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so every instance comes from bind with all three child views confirmed non-null.
   */
  private CardBuyLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivExit,
      @NonNull TextView tvActive, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivExit = ivExit;
    this.tvActive = tvActive;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; the add below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_buy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBuyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The order of lookups decides which id is reported. For example, if both tv_active and tv_tip
    // are missing, the block breaks at tv_active and the message names only that one.
    missingId: {
      id = R.id.iv_exit;
      ImageView ivExit = ViewBindings.findChildViewById(rootView, id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.tv_active;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new CardBuyLayoutBinding((FrameLayout) rootView, ivExit, tvActive, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
