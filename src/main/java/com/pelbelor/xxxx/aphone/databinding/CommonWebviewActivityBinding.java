/*
 * Exposes the title bar views, a FrameLayout container and a ProgressWebView of the
 * common_webview_activity resource as typed fields on a LinearLayout root. Both inflate overloads
 * end in bind, which checks nine child IDs in a fixed order and only then calls the private
 * constructor, so a returned binding never has a null field. The first absent ID stops the lookups
 * and is reported by resource name in a NullPointerException.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ProgressWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonWebviewActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRightTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout videoFullView;

  @NonNull
  public final ProgressWebView webView;

  /**
   * Private so instances come only from bind, after every argument has been checked for null.
   */
  private CommonWebviewActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivRightTitle, @NonNull RelativeLayout rlTitle, @NonNull TextView tvBack,
      @NonNull TextView tvRightTitle, @NonNull TextView tvScreen, @NonNull TextView tvTitle,
      @NonNull FrameLayout videoFullView, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRightTitle = ivRightTitle;
    this.rlTitle = rlTitle;
    this.tvBack = tvBack;
    this.tvRightTitle = tvRightTitle;
    this.tvScreen = tvScreen;
    this.tvTitle = tvTitle;
    this.videoFullView = videoFullView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; passing true to inflate would make
    // it return the parent instead of the layout root, which bind would then try to cast and
    // search.
    View root = inflater.inflate(R.layout.common_webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebviewActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view just searched, so the lookups
    // after it are skipped. For example, if tv_back is missing, iv_close, iv_RightTitle and
    // rl_title are found first, the block exits, and the message names tv_back.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_RightTitle;
      ImageView ivRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivRightTitle == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_RightTitle;
      TextView tvRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_screen;
      TextView tvScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvScreen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_fullView;
      FrameLayout videoFullView = ViewBindings.findChildViewById(rootView, id);
      if (videoFullView == null) {
        break missingId;
      }

      id = R.id.web_view;
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast requires the layout's top
      // element to be a LinearLayout.
      return new CommonWebviewActivityBinding((LinearLayout) rootView, ivClose, ivRightTitle,
          rlTitle, tvBack, tvRightTitle, tvScreen, tvTitle, videoFullView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
