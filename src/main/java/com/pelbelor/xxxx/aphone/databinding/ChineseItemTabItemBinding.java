/*
 * Binds the chinese_item_tab_item layout, whose whole content is a single TextView root with no
 * children exposed. inflate creates the layout, and bind checks and casts that root.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;

public final class ChineseItemTabItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds only the root TextView, which getRoot returns.
   */
  private ChineseItemTabItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChineseItemTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChineseItemTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.chinese_item_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChineseItemTabItemBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged, so it is rejected here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the inflated root is not a TextView.
    return new ChineseItemTabItemBinding((TextView) rootView);
  }
}
