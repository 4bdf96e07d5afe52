/*
 * Binds the views of the search_result_english_header layout to typed final fields under a
 * RelativeLayout root, so callers reach them without doing their own lookups. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or pass an
 * already inflated root straight to bind. bind looks up ten child IDs in a fixed order and builds
 * the instance only when every one of them is found. The first ID that is absent stops the search
 * and is reported by its resource name in a NullPointerException.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultEnglishHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final LinearLayout layoutMeanText;

  @NonNull
  public final LinearLayout layoutPhonetic;

  @NonNull
  public final RelativeLayout rlPhonetic;

  @NonNull
  public final TextView tvPhrases;

  @NonNull
  public final TextView tvSentence;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final FrameLayout tvWordLayout;

  private SearchResultEnglishHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCollect, @NonNull ImageView ivPic, @NonNull ImageView ivPrint,
      @NonNull LinearLayout layoutMeanText, @NonNull LinearLayout layoutPhonetic,
      @NonNull RelativeLayout rlPhonetic, @NonNull TextView tvPhrases,
      @NonNull TextView tvSentence, @NonNull TextView tvWord, @NonNull FrameLayout tvWordLayout) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivPic = ivPic;
    this.ivPrint = ivPrint;
    this.layoutMeanText = layoutMeanText;
    this.layoutPhonetic = layoutPhonetic;
    this.rlPhonetic = rlPhonetic;
    this.tvPhrases = tvPhrases;
    this.tvSentence = tvSentence;
    this.tvWord = tvWord;
    this.tvWordLayout = tvWordLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultEnglishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no container to turn them into
    // layout params and nothing is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultEnglishHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent instead of the new root. The parent is still passed so the root gets
    // layout params that fit it, and the add is done by hand next.
    View root = inflater.inflate(R.layout.search_result_english_header, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; parent must then be non-null, as the call goes to
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultEnglishHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Lookups run in the order below and stop at the first miss, so if iv_pic and tv_word were
    // both absent, only iv_pic is reported.
    missingId: {
      id = R.id.iv_collect;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the ID.
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_print;
      ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.layout_mean_text;
      LinearLayout layoutMeanText = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeanText == null) {
        break missingId;
      }

      id = R.id.layout_phonetic;
      LinearLayout layoutPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhonetic == null) {
        break missingId;
      }

      id = R.id.rl_phonetic;
      RelativeLayout rlPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (rlPhonetic == null) {
        break missingId;
      }

      id = R.id.tv_phrases;
      TextView tvPhrases = ViewBindings.findChildViewById(rootView, id);
      if (tvPhrases == null) {
        break missingId;
      }

      id = R.id.tv_sentence;
      TextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_word_layout;
      FrameLayout tvWordLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvWordLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout; it runs only
      // after all ten children were found.
      return new SearchResultEnglishHeaderBinding((RelativeLayout) rootView, ivCollect, ivPic,
          ivPrint, layoutMeanText, layoutPhonetic, rlPhonetic, tvPhrases, tvSentence, tvWord,
          tvWordLayout);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing tv_word gives
    // a message ending in id/tv_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
