/*
 * Holds typed references to the four children of the search_result_english_item layout: one
 * ImageView and three TextViews under a RelativeLayout root. The inflate methods create the view
 * tree and hand it to bind. bind resolves iv_sound, tv_content, tv_explain and tv_tip in that
 * order and returns a binding only if all four exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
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

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultEnglishItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTip;

  private SearchResultEnglishItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSound, @NonNull TextView tvContent, @NonNull TextView tvExplain,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivSound = ivSound;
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
  public static SearchResultEnglishItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params and
    // the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultEnglishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root's layout params match it; attaching is left to the next
    // lines, so root here is always the inflated layout itself and not the parent.
    View root = inflater.inflate(R.layout.search_result_english_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultEnglishItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // Lookups stop at the first null, so a root missing both tv_explain and tv_tip throws for
    // tv_explain only.
    missingId: {
      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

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

      // Casting rootView fails with ClassCastException if the layout's root is not a
      // RelativeLayout.
      return new SearchResultEnglishItemBinding((RelativeLayout) rootView, ivSound, tvContent,
          tvExplain, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
