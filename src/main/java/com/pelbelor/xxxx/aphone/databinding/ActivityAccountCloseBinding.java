/*
 * Gives typed access to the views of the activity_account_close layout, whose LinearLayout root
 * holds a RelativeLayout, four TextViews and a ProgressWebView. Both inflate overloads end in
 * bind, which resolves the six children by id and hands them to the private constructor; getRoot
 * returns the root for use as content.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ProgressWebView;

public final class ActivityAccountCloseBinding implements ViewBinding {
  /**
   * Private, reached only through getRoot, whose LinearLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvApplyClose;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvThinkAgain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressWebView webviewProgress;

  /**
   * Called only from bind after every lookup has returned a non-null view, so it performs no
   * checks itself.
   */
  private ActivityAccountCloseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvApplyClose, @NonNull TextView tvBack,
      @NonNull TextView tvThinkAgain, @NonNull TextView tvTitle,
      @NonNull ProgressWebView webviewProgress) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvApplyClose = tvApplyClose;
    this.tvBack = tvBack;
    this.tvThinkAgain = tvThinkAgain;
    this.tvTitle = tvTitle;
    this.webviewProgress = webviewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params, and the view
    // stays unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_close, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCloseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_apply_close;
      TextView tvApplyClose = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyClose == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_think_again;
      TextView tvThinkAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkAgain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview_progress;
      ProgressWebView webviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgress == null) {
        break missingId;
      }

      return new ActivityAccountCloseBinding((LinearLayout) rootView, rlTitle, tvApplyClose, tvBack,
          tvThinkAgain, tvTitle, webviewProgress);
    }
    // id still holds the value set just before the failing lookup, so the message names that view;
    // for example, it ends in id/tv_think_again when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
