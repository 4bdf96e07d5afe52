/*
 * Binds the get_words_layout layout: three TextViews and a LinearLayout under a FrameLayout root.
 * inflate makes the tree and hands it to bind, which looks up the four ids in a fixed order and
 * throws on the first not found, so no binding exists with a missing field.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class GetWordsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvSeeFull;

  /**
   * Typed LinearLayout, so the view under word_explain_layout must be one or a subclass.
   */
  @NonNull
  public final LinearLayout wordExplainLayout;

  @NonNull
  public final TextView wordText;

  @NonNull
  public final TextView wordVoice;

  private GetWordsLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tvSeeFull,
      @NonNull LinearLayout wordExplainLayout, @NonNull TextView wordText,
      @NonNull TextView wordVoice) {
    this.rootView = rootView;
    this.tvSeeFull = tvSeeFull;
    this.wordExplainLayout = wordExplainLayout;
    this.wordText = wordText;
    this.wordVoice = wordVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetWordsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout attributes get no parent-built params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetWordsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; the addView below is the only attach, and it needs parent
    // non-null.
    View root = inflater.inflate(R.layout.get_words_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetWordsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup; if word_text and word_voice are both absent, the
    // message names word_text, the first checked.
    missingId: {
      id = R.id.tv_see_full;
      TextView tvSeeFull = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeFull == null) {
        break missingId;
      }

      id = R.id.word_explain_layout;
      LinearLayout wordExplainLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordExplainLayout == null) {
        break missingId;
      }

      id = R.id.word_text;
      TextView wordText = ViewBindings.findChildViewById(rootView, id);
      if (wordText == null) {
        break missingId;
      }

      id = R.id.word_voice;
      TextView wordVoice = ViewBindings.findChildViewById(rootView, id);
      if (wordVoice == null) {
        break missingId;
      }

      // All four found; a root that is not a FrameLayout fails this cast.
      return new GetWordsLayoutBinding((FrameLayout) rootView, tvSeeFull, wordExplainLayout,
          wordText, wordVoice);
    }
    // The id becomes its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
