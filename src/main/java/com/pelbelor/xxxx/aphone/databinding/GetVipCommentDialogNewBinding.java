/*
 * Binds the get_vip_comment_dialog_new layout: two app-specific buttons, three images, a content
 * LinearLayout and a title text under a LinearLayout root. inflate creates the tree, adds it to
 * parent only when asked, and hands the root to bind. bind looks up the seven ids in a fixed order
 * and returns a binding only when every one is found; otherwise it throws naming the first one
 * missing.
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
import com.pelbelor.xxxx.aphone.ui.normal.Button;

public final class GetVipCommentDialogNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOnlineService;

  @NonNull
  public final Button btnScore;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivVipCard;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvScoreTitle;

  /**
   * Private: the only path to an instance is bind, which guarantees all seven views were found.
   */
  private GetVipCommentDialogNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOnlineService, @NonNull Button btnScore, @NonNull ImageView ivClose,
      @NonNull ImageView ivTop, @NonNull ImageView ivVipCard, @NonNull LinearLayout llContent,
      @NonNull TextView tvScoreTitle) {
    this.rootView = rootView;
    this.btnOnlineService = btnOnlineService;
    this.btnScore = btnScore;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.ivVipCard = ivVipCard;
    this.llContent = llContent;
    this.tvScoreTitle = tvScoreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetVipCommentDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root's layout attributes
    // get no parent-based params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetVipCommentDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.get_vip_comment_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetVipCommentDialogNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Buttons are looked up first; if btn_online_service is absent, id still holds it when the
      // block is left, and no later view is searched.
      id = R.id.btn_online_service;
      Button btnOnlineService = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlineService == null) {
        break missingId;
      }

      id = R.id.btn_score;
      Button btnScore = ViewBindings.findChildViewById(rootView, id);
      if (btnScore == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_vip_card;
      ImageView ivVipCard = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCard == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The lookup searches below rootView, so this inner LinearLayout is distinct from the root
      // even though both share a class.
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_score_title;
      TextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      // All seven found; the cast requires a LinearLayout root or it throws ClassCastException.
      return new GetVipCommentDialogNewBinding((LinearLayout) rootView, btnOnlineService, btnScore,
          ivClose, ivTop, ivVipCard, llContent, tvScoreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
