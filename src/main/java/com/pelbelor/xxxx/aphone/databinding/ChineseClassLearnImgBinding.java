/*
 * Binds the chinese_class_learn_img layout, whose root is itself an ImageView. bind therefore
 * needs no lookup by id, and ivPic and the root are the same view.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;

public final class ChineseClassLearnImgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivPic;

  private ChineseClassLearnImgBinding(@NonNull ImageView rootView, @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChineseClassLearnImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChineseClassLearnImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is the ImageView itself, so bind only checks and casts it.
    View root = inflater.inflate(R.layout.chinese_class_learn_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChineseClassLearnImgBinding bind(@NonNull View rootView) {
    // Because casting null succeeds in Java, this check is what prevents a binding whose root and
    // ivPic are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the root is not an ImageView; both fields then receive
    // this one object.
    ImageView imageView = (ImageView) rootView;

    return new ChineseClassLearnImgBinding((ImageView) rootView, imageView);
  }
}
