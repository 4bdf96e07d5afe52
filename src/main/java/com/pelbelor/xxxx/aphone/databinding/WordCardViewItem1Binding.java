/*
 * Holds typed references to the views of the word_card_view_item1 layout: a NestedScrollView root,
 * one ImageView, five TextViews and the LinearLayout view_all. Both inflate overloads end in bind.
 * bind looks up each child id in a fixed order and builds the instance only when every view is
 * found. The fields are final and set once by the private constructor, so a binding stays tied to
 * the view tree it was built from.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class WordCardViewItem1Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView allPicture;

  @NonNull
  public final TextView allTvAudio;

  @NonNull
  public final TextView allTvChineseText;

  @NonNull
  public final TextView allTvPhonetic;

  @NonNull
  public final TextView allTvTypeName;

  @NonNull
  public final TextView allTvWord;

  @NonNull
  public final LinearLayout viewAll;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private WordCardViewItem1Binding(@NonNull NestedScrollView rootView, @NonNull ImageView allPicture,
      @NonNull TextView allTvAudio, @NonNull TextView allTvChineseText,
      @NonNull TextView allTvPhonetic, @NonNull TextView allTvTypeName,
      @NonNull TextView allTvWord, @NonNull LinearLayout viewAll) {
    this.rootView = rootView;
    this.allPicture = allPicture;
    this.allTvAudio = allTvAudio;
    this.allTvChineseText = allTvChineseText;
    this.allTvPhonetic = allTvPhonetic;
    this.allTvTypeName = allTvTypeName;
    this.allTvWord = allTvWord;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WordCardViewItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is attached nowhere and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordCardViewItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent.
    // The parent is passed only so the root gets matching layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.word_card_view_item1, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordCardViewItem1Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a null result that breaks out of this block
    // leaves id naming the missing view. For example, with all_picture and all_tv_audio present
    // but all_tv_chinese_text absent, id ends as R.id.all_tv_chinese_text.
    missingId: {
      id = R.id.all_picture;
      ImageView allPicture = ViewBindings.findChildViewById(rootView, id);
      if (allPicture == null) {
        break missingId;
      }

      id = R.id.all_tv_audio;
      TextView allTvAudio = ViewBindings.findChildViewById(rootView, id);
      if (allTvAudio == null) {
        break missingId;
      }

      id = R.id.all_tv_chinese_text;
      TextView allTvChineseText = ViewBindings.findChildViewById(rootView, id);
      if (allTvChineseText == null) {
        break missingId;
      }

      id = R.id.all_tv_phonetic;
      TextView allTvPhonetic = ViewBindings.findChildViewById(rootView, id);
      if (allTvPhonetic == null) {
        break missingId;
      }

      id = R.id.all_tv_type_name;
      TextView allTvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (allTvTypeName == null) {
        break missingId;
      }

      id = R.id.all_tv_word;
      TextView allTvWord = ViewBindings.findChildViewById(rootView, id);
      if (allTvWord == null) {
        break missingId;
      }

      id = R.id.view_all;
      LinearLayout viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView.
      return new WordCardViewItem1Binding((NestedScrollView) rootView, allPicture, allTvAudio,
          allTvChineseText, allTvPhonetic, allTvTypeName, allTvWord, viewAll);
    }
    // Turns the stored id into its full resource name for the message, so the first missing view
    // in lookup order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
