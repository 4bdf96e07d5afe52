/*
 * Wraps the layout_loading view tree in typed fields: a FrameLayout root holding a Lottie
 * animation view and a TextView. Both inflate overloads end in bind, which finds the two children
 * by id and then either builds the holder or throws, naming the first id that is absent.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final TextView loadingText;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView loadingLottie, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingLottie = loadingLottie;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root as a FrameLayout, a narrower type than the View the interface declares.
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params apply until the caller adds
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.loading_lottie;
      // The view must be com.airbnb.lottie.LottieAnimationView; another type under this id fails the
      // assignment cast.
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      // This id is checked only after loading_lottie is found, so if both views are absent the
      // error names loading_lottie.
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((FrameLayout) rootView, loadingLottie, loadingText);
    }
    // Resources.getResourceName gives the full package:type/entry name, so the message reads like
    // <package>:id/loading_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
