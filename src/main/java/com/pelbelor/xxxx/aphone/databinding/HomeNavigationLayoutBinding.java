/*
 * Binds the home_navigation_layout layout: a FrameLayout root with two ImageViews and a TextView.
 * Callers either inflate it, optionally adding it to a parent, or pass an existing tree to bind.
 * bind looks up the three children by id in order and returns a binding only when every one is
 * found. Otherwise it throws a NullPointerException that names the first id it could not find.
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

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgHomeNavigation;

  @NonNull
  public final ImageView imgHomeNavigationBig;

  @NonNull
  public final TextView tvHomeNavigation;

  /**
   * Private; bind is its only caller and passes it views it has already checked for null.
   */
  private HomeNavigationLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgHomeNavigation, @NonNull ImageView imgHomeNavigationBig,
      @NonNull TextView tvHomeNavigation) {
    this.rootView = rootView;
    this.imgHomeNavigation = imgHomeNavigation;
    this.imgHomeNavigationBig = imgHomeNavigationBig;
    this.tvHomeNavigation = tvHomeNavigation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, which leaves the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent when one is given, but the inflater is told not to
    // attach; attaching happens on the next line when requested.
    View root = inflater.inflate(R.layout.home_navigation_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNavigationLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Checked in the order small image, big image, text: with img_home_navigation_big and
    // tv_home_navigation both missing, the block is left at the big image and that id is the one
    // reported.
    missingId: {
      id = R.id.img_home_navigation;
      // A view under this id that is not an ImageView makes the cast throw ClassCastException
      // rather than the missing-view error.
      ImageView imgHomeNavigation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHomeNavigation == null) {
        break missingId;
      }

      id = R.id.img_home_navigation_big;
      ImageView imgHomeNavigationBig = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHomeNavigationBig == null) {
        break missingId;
      }

      id = R.id.tv_home_navigation;
      TextView tvHomeNavigation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHomeNavigation == null) {
        break missingId;
      }

      // Runs only when all three lookups succeed; the root must be a FrameLayout for this cast.
      return new HomeNavigationLayoutBinding((FrameLayout) rootView, imgHomeNavigation,
          imgHomeNavigationBig, tvHomeNavigation);
    }
    // id still holds the last value assigned before the break, which is the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
