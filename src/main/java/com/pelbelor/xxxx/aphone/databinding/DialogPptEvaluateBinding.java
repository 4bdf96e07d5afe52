/*
 * Binds the dialog_ppt_evaluate layout to a RelativeLayout root, a close image and a
 * ProgressWebView. inflate creates the tree, optionally attaches it, and hands it to bind. bind
 * requires iv_close and web_view and throws a NullPointerException naming whichever is missing
 * first. rlRoot is not looked up; the root itself is reused for it.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ProgressWebView;

/**
 * getRoot() and rlRoot return the same object, so only two lookups can fail.
 */
public final class DialogPptEvaluateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ProgressWebView webView;

  private DialogPptEvaluateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlRoot, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlRoot = rlRoot;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPptEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is returned detached and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPptEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own root. Any attaching happens only
    // through the flag below.
    View root = inflater.inflate(R.layout.dialog_ppt_evaluate, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPptEvaluateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root view itself is the rl_root layout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // id is reassigned here because the rlRoot step left it at R.id.iv_close. Without this line,
      // a missing web view would be reported under the wrong name.
      id = R.id.web_view;
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws a ClassCastException if the layout root has
      // another type. That cast was already made once for rlRoot.
      return new DialogPptEvaluateBinding((RelativeLayout) rootView, ivClose, rlRoot, webView);
    }
    // Only reached through a break, with id set to whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
