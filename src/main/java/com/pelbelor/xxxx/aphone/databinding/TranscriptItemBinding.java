/*
 * Binds a list-item layout whose FrameLayout root holds four text views of the app's own TextView
 * class from ui.normal, not android.widget.TextView. Inflation always ends in bind. bind finds
 * tv_cn, tv_en, tv_medal and tv_pos in that order, and the exception names the first one missing.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

public final class TranscriptItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvPos;

  /**
   * All four view parameters share one type, so only the argument order in bind decides which view
   * lands in which field. Swapping two arguments would still compile.
   */
  private TranscriptItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCn,
      @NonNull TextView tvEn, @NonNull TextView tvMedal, @NonNull TextView tvPos) {
    this.rootView = rootView;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.tvMedal = tvMedal;
    this.tvPos = tvPos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranscriptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranscriptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the item root; attaching to the parent, if asked,
    // comes after.
    View root = inflater.inflate(R.layout.transcript_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranscriptItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cn;
      // findChildViewById's result is cast to the app's TextView at this assignment. A view of
      // another class under this id throws ClassCastException here instead of the missing-view
      // exception.
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tv_en;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      // If tv_cn and tv_en exist but tv_medal and tv_pos are both absent, the loop stops here and
      // the message names tv_medal.
      id = R.id.tv_medal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      TextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      // Reached only with all four views found; the FrameLayout cast can still throw
      // ClassCastException for a root of another type.
      return new TranscriptItemBinding((FrameLayout) rootView, tvCn, tvEn, tvMedal, tvPos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
