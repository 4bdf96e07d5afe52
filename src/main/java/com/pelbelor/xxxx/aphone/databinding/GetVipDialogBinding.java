/*
 * Binds the get_vip_dialog layout: a close image, a card image, a platform TextView and an
 * app-specific TextView under a LinearLayout root. inflate builds the tree and passes it to bind,
 * which finds the four ids in order and throws on the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class GetVipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivVipCard;

  @NonNull
  public final TextView tvJoinHome;

  /**
   * Fully qualified because the short name TextView is taken by the platform import used for
   * tvJoinHome.
   */
  @NonNull
  public final com.pelbelor.xxxx.aphone.ui.normal.TextView tvJumpDetail;

  private GetVipDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivVipCard, @NonNull TextView tvJoinHome,
      @NonNull com.pelbelor.xxxx.aphone.ui.normal.TextView tvJumpDetail) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivVipCard = ivVipCard;
    this.tvJoinHome = tvJoinHome;
    this.tvJumpDetail = tvJumpDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true then calls addView on parent, which must not
    // be null.
    View root = inflater.inflate(R.layout.get_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetVipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // On break id names the missing view; e.g. with tv_join_home absent the message names it and
    // tv_jump_detail is never looked up.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_vip_card;
      ImageView ivVipCard = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCard == null) {
        break missingId;
      }

      id = R.id.tv_join_home;
      TextView tvJoinHome = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinHome == null) {
        break missingId;
      }

      id = R.id.tv_jump_detail;
      // Typed as the app TextView, so the view under tv_jump_detail must be that class or a
      // subclass.
      com.pelbelor.xxxx.aphone.ui.normal.TextView tvJumpDetail =
          ViewBindings.findChildViewById(rootView, id);
      if (tvJumpDetail == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new GetVipDialogBinding((LinearLayout) rootView, ivClose, ivVipCard, tvJoinHome,
          tvJumpDetail);
    }
    // The resource name of the failing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
