/*
 * Binds the share-dynamic dialog layout, whose root is a FrameLayout holding an ImageView, a
 * SwitchButton and two TextViews. inflate routes to bind, which checks iv_close, switch_share,
 * tv_content and tv_switch_hint in that order and only then constructs the binding; the first
 * absent ID ends in a NullPointerException carrying its resource name. getRoot returns the
 * FrameLayout type, so callers need no cast.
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

import com.suke.widget.SwitchButton;
import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShareDynamicBinding implements ViewBinding {
  /**
   * Unlike most sibling bindings here, which use LinearLayout, the root is a FrameLayout, and
   * bind's cast fails for any other root type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwitchButton switchShare;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSwitchHint;

  private DialogShareDynamicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull SwitchButton switchShare, @NonNull TextView tvContent,
      @NonNull TextView tvSwitchHint) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.switchShare = switchShare;
    this.tvContent = tvContent;
    this.tvSwitchHint = tvSwitchHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here only when attachToParent is false; otherwise addView below
    // dereferences it.
    View root = inflater.inflate(R.layout.dialog_share_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareDynamicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.switch_share;
      // SwitchButton is a custom widget class, so the layout must declare that type or a subclass
      // under switch_share for the cast at this assignment to pass.
      SwitchButton switchShare = ViewBindings.findChildViewById(rootView, id);
      if (switchShare == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_switch_hint;
      TextView tvSwitchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchHint == null) {
        break missingId;
      }

      return new DialogShareDynamicBinding((FrameLayout) rootView, ivClose, switchShare, tvContent,
          tvSwitchHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
