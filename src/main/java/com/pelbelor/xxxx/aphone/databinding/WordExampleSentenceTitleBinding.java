/*
 * Binds the word_example_sentence_title layout, a LinearLayout root with one TextView,
 * tv_type_tips. The inflate overloads inflate that layout and pass the root to bind. bind builds
 * the instance when tv_type_tips is found and otherwise throws NullPointerException naming the id.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class WordExampleSentenceTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTypeTips;

  private WordExampleSentenceTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTypeTips) {
    this.rootView = rootView;
    this.tvTypeTips = tvTypeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordExampleSentenceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordExampleSentenceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root rather than the parent because attaching is off. A requested
    // attach then goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.word_example_sentence_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordExampleSentenceTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_type_tips;
      // Searches below the root for tv_type_tips; null means the layout lacks it and leads to the
      // exception.
      TextView tvTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTips == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException here.
      return new WordExampleSentenceTitleBinding((LinearLayout) rootView, tvTypeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
