/*
 * Binds the dialog_ppt_ai_analysis layout to a RelativeLayout root, a
 * PPTRoundTopCornerLinearLayout container, a close image and a ProgressWebView. inflate builds and
 * optionally attaches the tree, then calls bind. bind looks up dialog_layout, iv_close and
 * web_view, and throws a NullPointerException naming the first one that is absent. rlRoot is
 * filled without any lookup, by reusing the root, so both rlRoot and getRoot() give the same
 * object.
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

import com.pelbelor.courseware.PPTRoundTopCornerLinearLayout;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ProgressWebView;

/**
 * Besides the root, three child views are required. rlRoot adds no extra requirement on the layout
 * beyond its root being a RelativeLayout.
 */
public final class DialogPptAiAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PPTRoundTopCornerLinearLayout dialogLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ProgressWebView webView;

  private DialogPptAiAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull PPTRoundTopCornerLinearLayout dialogLayout, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlRoot, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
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
  public static DialogPptAiAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPptAiAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, because attachToRoot is false. bind always
    // receives the layout's root, never the parent.
    View root = inflater.inflate(R.layout.dialog_ppt_ai_analysis, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPptAiAnalysisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_layout;
      // The container type comes from the courseware package. The layout must declare that class
      // for dialog_layout, or the inferred cast fails.
      PPTRoundTopCornerLinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root view itself is the rl_root layout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // The rlRoot step did not touch id, so id still names iv_close until it is set here. A
      // missing web view is therefore reported by its own name.
      id = R.id.web_view;
      ProgressWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlRoot, so getRoot() and rlRoot
      // always refer to the same view.
      return new DialogPptAiAnalysisBinding((RelativeLayout) rootView, dialogLayout, ivClose, rlRoot,
          webView);
    }
    // For example, if dialog_layout is missing, nothing after the first lookup runs, and the
    // message names dialog_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
