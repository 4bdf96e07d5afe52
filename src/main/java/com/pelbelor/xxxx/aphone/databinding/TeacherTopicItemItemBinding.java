/*
 * Binds a layout whose root is a FrameLayout holding an ImageView and a TextView. Both inflate
 * overloads funnel the inflated root into bind, which looks up the image first and then the text.
 * Construction happens only when both are present, so the public fields are never null.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class TeacherTopicItemItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemAgree;

  @NonNull
  public final TextView tvItemContent;

  private TeacherTopicItemItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivItemAgree,
      @NonNull TextView tvItemContent) {
    this.rootView = rootView;
    this.ivItemAgree = ivItemAgree;
    this.tvItemContent = tvItemContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherTopicItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherTopicItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the layout root; attaching, if requested, happens
    // after, so bind never searches the parent.
    View root = inflater.inflate(R.layout.teacher_topic_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherTopicItemItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The image is checked first, so if both views are missing the exception names
      // iv_item_agree.
      id = R.id.iv_item_agree;
      ImageView ivItemAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAgree == null) {
        break missingId;
      }

      id = R.id.tv_item_content;
      TextView tvItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent == null) {
        break missingId;
      }

      // All three arguments are already non-null here; only the root cast can still fail, with
      // ClassCastException, if the root is not a FrameLayout.
      return new TeacherTopicItemItemBinding((FrameLayout) rootView, ivItemAgree, tvItemContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
