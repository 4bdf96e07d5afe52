/*
 * Binds the get_word_explain_item layout, whose FrameLayout root holds one required TextView;
 * inflate builds the tree and bind checks that TextView exists before creating the binding.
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

public final class GetWordExplainItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView wordExplain;

  /**
   * Only bind calls this, after the TextView is found.
   */
  private GetWordExplainItemBinding(@NonNull FrameLayout rootView, @NonNull TextView wordExplain) {
    this.rootView = rootView;
    this.wordExplain = wordExplain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetWordExplainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetWordExplainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params; attaching with attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.get_word_explain_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetWordExplainItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With one view, a missing word_explain is the only way to reach the error path.
    missingId: {
      id = R.id.word_explain;
      TextView wordExplain = ViewBindings.findChildViewById(rootView, id);
      if (wordExplain == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new GetWordExplainItemBinding((FrameLayout) rootView, wordExplain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names word_explain by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
