/*
 * Binds the activity_chinese_word_write_checkpoint_item layout: three image views each paired with
 * a background image view, plus a number text. inflate builds the tree and passes it to bind,
 * which looks up the seven children by ID and throws on the first one that is missing. viewContent
 * is not looked up; it is the root itself, so it and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class ActivityChineseWordWriteCheckpointItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img1Bg;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img2Bg;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img3Bg;

  @NonNull
  public final TextView tvNumber;

  /**
   * Always the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout viewContent;

  private ActivityChineseWordWriteCheckpointItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img1, @NonNull ImageView img1Bg, @NonNull ImageView img2,
      @NonNull ImageView img2Bg, @NonNull ImageView img3, @NonNull ImageView img3Bg,
      @NonNull TextView tvNumber, @NonNull LinearLayout viewContent) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img1Bg = img1Bg;
    this.img2 = img2;
    this.img2Bg = img2Bg;
    this.img3 = img3;
    this.img3Bg = img3Bg;
    this.tvNumber = tvNumber;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChineseWordWriteCheckpointItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChineseWordWriteCheckpointItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so bind always receives the item's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_chinese_word_write_checkpoint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChineseWordWriteCheckpointItemBinding bind(@NonNull View rootView) {
    // Look up every required child view; leave the block at the first one that is missing.
    int id;
    // A missing child breaks out with id set to that child's ID, and the lookups after it are
    // skipped.
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img1_bg;
      ImageView img1Bg = ViewBindings.findChildViewById(rootView, id);
      if (img1Bg == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img2_bg;
      ImageView img2Bg = ViewBindings.findChildViewById(rootView, id);
      if (img2Bg == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img3_bg;
      ImageView img3Bg = ViewBindings.findChildViewById(rootView, id);
      if (img3Bg == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root doubles as viewContent; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      LinearLayout viewContent = (LinearLayout) rootView;

      return new ActivityChineseWordWriteCheckpointItemBinding((LinearLayout) rootView, img1,
          img1Bg, img2, img2Bg, img3, img3Bg, tvNumber, viewContent);
    }
    // Converts the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
