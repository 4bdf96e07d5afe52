/*
 * Wraps the kop_tip_layout view tree in typed fields: a FrameLayout root holding three TextViews,
 * tvContent, tvExit and tvSeeAgain. Each inflate overload ends in bind, which checks the three ids
 * in a fixed order and then either builds the holder or throws for the first one that is absent.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KopTipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvSeeAgain;

  private KopTipLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvExit, @NonNull TextView tvSeeAgain) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvExit = tvExit;
    this.tvSeeAgain = tvSeeAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KopTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are taken from a container, and the root is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KopTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kop_tip_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KopTipLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_see_again;
      TextView tvSeeAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAgain == null) {
        // Lookup order decides which id is reported: if tv_exit and tv_see_again are both absent,
        // the block breaks at tv_exit and only that name appears in the message.
        break missingId;
      }

      return new KopTipLayoutBinding((FrameLayout) rootView, tvContent, tvExit, tvSeeAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
