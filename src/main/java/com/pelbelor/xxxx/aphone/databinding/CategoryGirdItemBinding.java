/*
 * Binds the category_gird_item layout, a LinearLayout with one ImageView and two TextViews, behind
 * typed fields. Both inflate overloads end in bind. bind finds iv_pic, tv_chinese_name and
 * tv_english_name in that order and constructs the binding only when every lookup succeeds. The
 * first missing id becomes a NullPointerException carrying its resource name.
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

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CategoryGirdItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvChineseName;

  @NonNull
  public final TextView tvEnglishName;

  /**
   * Private, so bind is the single entry point and each argument is a non-null view from
   * rootView's tree.
   */
  private CategoryGirdItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPic,
      @NonNull TextView tvChineseName, @NonNull TextView tvEnglishName) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvChineseName = tvChineseName;
    this.tvEnglishName = tvEnglishName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryGirdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryGirdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the explicit addView below
    // decides attachment; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.category_gird_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryGirdItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The three lookups run in sequence. If iv_pic is absent, id stays R.id.iv_pic, the block
    // breaks at once, and neither name view is searched.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_chinese_name;
      TextView tvChineseName = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseName == null) {
        break missingId;
      }

      id = R.id.tv_english_name;
      TextView tvEnglishName = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglishName == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new CategoryGirdItemBinding((LinearLayout) rootView, ivPic, tvChineseName,
          tvEnglishName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
