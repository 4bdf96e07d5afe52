/*
 * Binds the word_detail_item_mean layout, a FrameLayout root with the single TextView
 * tv_mean_text. The inflate overloads inflate that layout and pass its root to bind. bind builds
 * the instance only when tv_mean_text is found and otherwise throws NullPointerException naming
 * the id.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

/**
 * WordDetailItemMeanBinding 释义
 */
public final class WordDetailItemMeanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMeanText;

  private WordDetailItemMeanBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMeanText) {
    this.rootView = rootView;
    this.tvMeanText = tvMeanText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordDetailItemMeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordDetailItemMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root. Attaching, if asked,
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.word_detail_item_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordDetailItemMeanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup so the error path below can name it.
      id = R.id.tv_mean_text;
      TextView tvMeanText = ViewBindings.findChildViewById(rootView, id);
      if (tvMeanText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new WordDetailItemMeanBinding((FrameLayout) rootView, tvMeanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
