/*
 * Binds the views of the activity_ai_search_ques layout to typed final fields; its LinearLayout
 * root holds a crop view, two image controls and a hint text. The inflate overloads inflate the
 * layout and pass the root to bind. bind looks up each child id in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.cropper.CropImageView;

public final class ActivityAiSearchQuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCropClose;

  @NonNull
  public final ImageView ivCropConfirm;

  @NonNull
  public final CropImageView ivCropView;

  @NonNull
  public final LinearLayout llCropImage;

  @NonNull
  public final AppCompatTextView tvCropHint;

  /**
   * Private, so instances come only from bind, after every view has been checked.
   */
  private ActivityAiSearchQuesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCropClose,
      @NonNull ImageView ivCropConfirm, @NonNull CropImageView ivCropView,
      @NonNull LinearLayout llCropImage, @NonNull AppCompatTextView tvCropHint) {
    this.rootView = rootView;
    this.ivCropClose = ivCropClose;
    this.ivCropConfirm = ivCropConfirm;
    this.ivCropView = ivCropView;
    this.llCropImage = llCropImage;
    this.tvCropHint = tvCropHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSearchQuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityAiSearchQuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_search_ques, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiSearchQuesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, with id still holding the id that was
    // missing.
    missingId: {
      id = R.id.iv_crop_close;
      ImageView ivCropClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCropClose == null) {
        break missingId;
      }

      id = R.id.iv_crop_confirm;
      ImageView ivCropConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivCropConfirm == null) {
        break missingId;
      }

      id = R.id.iv_crop_view;
      CropImageView ivCropView = ViewBindings.findChildViewById(rootView, id);
      if (ivCropView == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up, because the child lookup searches only
      // below the root. llCropImage and rootView therefore refer to the same object.
      LinearLayout llCropImage = (LinearLayout) rootView;

      id = R.id.tv_crop_hint;
      AppCompatTextView tvCropHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCropHint == null) {
        break missingId;
      }

      return new ActivityAiSearchQuesBinding((LinearLayout) rootView, ivCropClose, ivCropConfirm,
          ivCropView, llCropImage, tvCropHint);
    }
    // The message carries the resource name of the missing id, such as package:id/tv_crop_hint
    // when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
