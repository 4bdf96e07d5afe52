/*
 * Binds the gift_request_success_dialog_ft layout to typed fields: an ImageView and the app's own
 * TextView class, under a RelativeLayout root. Both inflate overloads end in bind, which resolves
 * the two children in order and either returns a complete binding or throws naming the first child
 * it could not find.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftRequestSuccessDialogFtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSuccessImage;

  @NonNull
  public final TextView tvSuccessTip;

  private GiftRequestSuccessDialogFtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSuccessImage, @NonNull TextView tvSuccessTip) {
    this.rootView = rootView;
    this.ivSuccessImage = ivSuccessImage;
    this.tvSuccessTip = tvSuccessTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftRequestSuccessDialogFtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftRequestSuccessDialogFtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_request_success_dialog_ft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRequestSuccessDialogFtBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null; id is reassigned before each so the
    // path after the block knows which one failed.
    missingId: {
      id = R.id.iv_success_image;
      ImageView ivSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessImage == null) {
        break missingId;
      }

      id = R.id.tv_success_tip;
      // The result is assigned as the app's TextView class, so a view of another class under
      // tv_success_tip fails with ClassCastException rather than the missing-view exception.
      TextView tvSuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTip == null) {
        break missingId;
      }

      return new GiftRequestSuccessDialogFtBinding((RelativeLayout) rootView, ivSuccessImage,
          tvSuccessTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
