/*
 * Binds the read_menu_content_tree layout: a RelativeLayout root with a ListView under id tlv and
 * a text view under empty_view. inflate builds the tree and hands it to bind. bind finds both
 * children and returns them as public fields; a missing one stops it with a NullPointerException
 * naming the id.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

public final class ReadMenuContentTreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as the app's ui.normal TextView, not android.widget.TextView, so the
   * layout must use that class at empty_view.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ListView tlv;

  private ReadMenuContentTreeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyView, @NonNull ListView tlv) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.tlv = tlv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMenuContentTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMenuContentTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only lends layout params here; attaching is left to addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.read_menu_content_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadMenuContentTreeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      // empty_view is tried before tlv, so when both are missing the message names empty_view.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tlv;
      ListView tlv = ViewBindings.findChildViewById(rootView, id);
      if (tlv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast, even after both lookups succeed.
      return new ReadMenuContentTreeBinding((RelativeLayout) rootView, emptyView, tlv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
