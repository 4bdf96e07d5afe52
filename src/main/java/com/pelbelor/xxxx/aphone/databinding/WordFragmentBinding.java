/*
 * Binds the word_fragment layout: a RelativeLayout root with a FrameLayout, a plain ImageView, a
 * ScratchImageView and three text views. Two of the text views use the TextView class from
 * ui.normal and one uses the platform TextView. The inflate overloads inflate that layout and pass
 * its root to bind. bind checks the six child ids in order and builds the instance only if every
 * lookup returns a view.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ScratchImageView;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

/**
 * WordFragmentBinding 视图绑定类，对应word_fragment.xml布局文件里面的控件
 */
public final class WordFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flImg;

  @NonNull
  public final ImageView ivWordBg;

  @NonNull
  public final ScratchImageView sdvWordImage;

  @NonNull
  public final TextView tvSentence;

  @NonNull
  public final TextView tvWord;

  /**
   * Fully qualified because the simple name TextView in this file refers to
   * com.pelbelor.xxxx.aphone.ui.normal.TextView.
   */
  @NonNull
  public final android.widget.TextView tvWordInfo;

  private WordFragmentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flImg,
      @NonNull ImageView ivWordBg, @NonNull ScratchImageView sdvWordImage,
      @NonNull TextView tvSentence, @NonNull TextView tvWord,
      @NonNull android.widget.TextView tvWordInfo) {
    this.rootView = rootView;
    this.flImg = flImg;
    this.ivWordBg = ivWordBg;
    this.sdvWordImage = sdvWordImage;
    this.tvSentence = tvSentence;
    this.tvWord = tvWord;
    this.tvWordInfo = tvWordInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root because attaching is off; a requested attach is done by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.word_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run fl_img, iv_word_bg, sdv_word_image, tv_sentence, tv_word, tv_word_info, with
      // id set before each, so the first null leaves that id for the error message.
      id = R.id.fl_img;
      FrameLayout flImg = ViewBindings.findChildViewById(rootView, id);
      if (flImg == null) {
        break missingId;
      }

      id = R.id.iv_word_bg;
      ImageView ivWordBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWordBg == null) {
        break missingId;
      }

      id = R.id.sdv_word_image;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException rather than taking the
      // missing-id path.
      ScratchImageView sdvWordImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvWordImage == null) {
        break missingId;
      }

      id = R.id.tv_sentence;
      // Assigned to the ui.normal TextView, so the layout must declare tv_sentence, and below
      // tv_word, with that class or a subclass of it.
      TextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_word_info;
      // Read as the platform TextView, so any android.widget.TextView subclass under tv_word_info
      // satisfies this lookup.
      android.widget.TextView tvWordInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWordInfo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new WordFragmentBinding((RelativeLayout) rootView, flImg, ivWordBg, sdvWordImage,
          tvSentence, tvWord, tvWordInfo);
    }
    // Reached only after a break, with id naming the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
