/*
 * Binds the word_detail_item_phonetic layout, a FrameLayout root with one TextView, tv_phonetic.
 * Both inflate overloads pass the inflated root to bind. bind returns a binding when tv_phonetic
 * is found beneath the root, and otherwise throws NullPointerException carrying that id's resource
 * name.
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
 * WordDetailItemPhoneticBinding 音标
 */
public final class WordDetailItemPhoneticBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPhonetic;

  private WordDetailItemPhoneticBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPhonetic) {
    this.rootView = rootView;
    this.tvPhonetic = tvPhonetic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordDetailItemPhoneticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordDetailItemPhoneticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking the inflater not to attach makes it return the layout root itself, which bind needs.
    // The manual addView afterwards fails with NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.word_detail_item_phonetic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordDetailItemPhoneticBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_phonetic;
      // A null result here is the only way to reach the missing-id path.
      TextView tvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonetic == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new WordDetailItemPhoneticBinding((FrameLayout) rootView, tvPhonetic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
