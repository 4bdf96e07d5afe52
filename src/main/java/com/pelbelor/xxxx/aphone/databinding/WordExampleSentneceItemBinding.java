/*
 * Binds the word_example_sentnece_item layout: a RelativeLayout root, also exposed as
 * rlExampleSentence, holding the ImageView iv_sound and the TextViews tv_content, tv_explain and
 * tv_tip. Both inflate overloads end in bind. bind checks the four child lookups in order and
 * builds the instance only when all succeed; otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

/**
 * WordExampleSentneceItemBinding 例句单项
 */
public final class WordExampleSentneceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final RelativeLayout rlExampleSentence;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTip;

  private WordExampleSentneceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSound, @NonNull RelativeLayout rlExampleSentence,
      @NonNull TextView tvContent, @NonNull TextView tvExplain, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivSound = ivSound;
    this.rlExampleSentence = rlExampleSentence;
    this.tvContent = tvContent;
    this.tvExplain = tvExplain;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordExampleSentneceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordExampleSentneceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the RelativeLayout root itself, which bind then casts. A
    // requested attach needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.word_example_sentnece_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordExampleSentneceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order iv_sound, tv_content, tv_explain, tv_tip, with id updated before
      // each. So with tv_content missing the block breaks there and the later views are never
      // looked up.
      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      // rlExampleSentence is the root itself, so it needs no lookup and cannot trigger the
      // missing-id path. A root of another type throws ClassCastException.
      RelativeLayout rlExampleSentence = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as rlExampleSentence.
      return new WordExampleSentneceItemBinding((RelativeLayout) rootView, ivSound,
          rlExampleSentence, tvContent, tvExplain, tvTip);
    }
    // Reached only after a break; getResourceName turns the stored id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
