/*
 * Gives typed access to the search_word_item row: a sound ImageView, two TextViews and a
 * SimpleDraweeView under a LinearLayout root. The text fields use the app's own TextView class
 * from its ui.normal package rather than android.widget.TextView. bind checks iv_sound, tv_cn,
 * tv_en and tv_word_Icon in that order and returns a binding only when all four are found.
 * Otherwise it throws a NullPointerException named after the first missing ID.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchWordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSound;

  /**
   * Declared with the app's TextView type, so the views under R.id.tv_cn and R.id.tv_en must be
   * that class or a subclass of it.
   */
  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final SimpleDraweeView tvWordIcon;

  private SearchWordItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSound,
      @NonNull TextView tvCn, @NonNull TextView tvEn, @NonNull SimpleDraweeView tvWordIcon) {
    this.rootView = rootView;
    this.ivSound = ivSound;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.tvWordIcon = tvWordIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchWordItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.tv_cn;
      // The generic result is checked against the variable's type on assignment, so a plain
      // android.widget.TextView under this ID throws ClassCastException instead of yielding null.
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tv_en;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      // R.id names are case-sensitive, so the layout must declare tv_word_Icon with exactly this
      // mixed case for the lookup to succeed.
      id = R.id.tv_word_Icon;
      SimpleDraweeView tvWordIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvWordIcon == null) {
        break missingId;
      }

      return new SearchWordItemBinding((LinearLayout) rootView, ivSound, tvCn, tvEn, tvWordIcon);
    }
    // On failure the message carries the full resource name, for example one ending in id/tv_en
    // when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
