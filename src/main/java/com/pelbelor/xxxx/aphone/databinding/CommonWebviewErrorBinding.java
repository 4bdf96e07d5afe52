/*
 * Binds the two buttons of the common_webview_error resource under a LinearLayout root, using the
 * app's Button class from its ui.normal package rather than android.widget.Button. inflate creates
 * the tree and calls bind, which requires btn_back and btn_reload and reports the first missing
 * one by name.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommonWebviewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the ui.normal Button, so the element under btn_back must be that class or a subclass;
   * any other view type fails the cast when bind assigns it.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnReload;

  private CommonWebviewErrorBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnReload) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnReload = btnReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebviewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebviewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_webview_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebviewErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      Button btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      return new CommonWebviewErrorBinding((LinearLayout) rootView, btnBack, btnReload);
    }
    // Reached only when a lookup breaks out; if both buttons are missing, id holds btn_back, since
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
