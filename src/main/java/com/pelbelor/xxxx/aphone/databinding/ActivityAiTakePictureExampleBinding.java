/*
 * Binds the views of the activity_ai_take_picture_example layout, whose root is a FrameLayout, to
 * typed final fields. The fields cover the album, example, light and take-picture images, the
 * bottom bar, the back control and the photo hint. Either inflate overload inflates the layout and
 * hands the root to bind. bind looks up each id in order and builds the object when all seven are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class ActivityAiTakePictureExampleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivExample;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Despite its name this is an ImageView, so it has no text methods. Declaring it as another view
   * type in the layout would make its lookup in bind fail with a ClassCastException.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvPhotoHint;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAiTakePictureExampleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivExample, @NonNull ImageView ivLight,
      @NonNull ImageView ivTakePicture, @NonNull LinearLayout llBottom, @NonNull ImageView tvBack,
      @NonNull TextView tvPhotoHint) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivExample = ivExample;
    this.ivLight = ivLight;
    this.ivTakePicture = ivTakePicture;
    this.llBottom = llBottom;
    this.tvBack = tvBack;
    this.tvPhotoHint = tvPhotoHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiTakePictureExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params. It must be non-null when attachToParent is true, because
   * addView is called on it.
   */
  @NonNull
  public static ActivityAiTakePictureExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ai_take_picture_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the final cast fails after all seven lookups have
   * succeeded.
   */
  @NonNull
  public static ActivityAiTakePictureExampleBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below, with id set to the view that was missing.
    missingId: {
      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_example;
      ImageView ivExample = ViewBindings.findChildViewById(rootView, id);
      if (ivExample == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_take_picture;
      ImageView ivTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePicture == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Typed as ImageView to match the field, so the layout must declare tv_back as an image
      // view.
      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_photo_hint;
      TextView tvPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoHint == null) {
        break missingId;
      }

      return new ActivityAiTakePictureExampleBinding((FrameLayout) rootView, ivAlbum, ivExample,
          ivLight, ivTakePicture, llBottom, tvBack, tvPhotoHint);
    }
    // getResourceName yields the full id name, so a missing tv_photo_hint is reported by that name
    // instead of by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
