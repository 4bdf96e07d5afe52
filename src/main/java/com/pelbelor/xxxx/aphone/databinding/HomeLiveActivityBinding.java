/*
 * Binds the home_live_activity layout, whose FrameLayout root holds a LiveController, a
 * LiveRecordPlayView and a ViewStub. inflate builds the tree, optionally adds it to a parent, then
 * calls bind. bind looks up the three children by id in order and throws a NullPointerException
 * naming the first absent one; otherwise it returns a binding that holds all three and the root.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.live.ui.LiveController;
import com.pelbelor.livelib.view.LiveRecordPlayView;
import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeLiveActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveController llLiveController;

  @NonNull
  public final LiveRecordPlayView touchImageView;

  /**
   * The stub is found only while it is still in the tree; once a ViewStub is inflated it replaces
   * itself, so bind on that tree would report view_stub missing.
   */
  @NonNull
  public final ViewStub viewStub;

  private HomeLiveActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LiveController llLiveController, @NonNull LiveRecordPlayView touchImageView,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.llLiveController = llLiveController;
    this.touchImageView = touchImageView;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the attach happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.home_live_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The lookup order sets which id is reported: if both ll_live_controller and touch_image_view
    // are absent, the break happens at the first, and the message names ll_live_controller.
    missingId: {
      id = R.id.ll_live_controller;
      // A view found under this id but of another class makes the cast throw ClassCastException,
      // not the missing-view exception.
      LiveController llLiveController = (LiveController) ViewBindings.findChildViewById(rootView, id);
      if (llLiveController == null) {
        break missingId;
      }

      id = R.id.touch_image_view;
      LiveRecordPlayView touchImageView = (LiveRecordPlayView) ViewBindings.findChildViewById(rootView, id);
      if (touchImageView == null) {
        break missingId;
      }

      id = R.id.view_stub;
      ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // Casting the root requires the layout root to be a FrameLayout.
      return new HomeLiveActivityBinding((FrameLayout) rootView, llLiveController, touchImageView,
          viewStub);
    }
    // id still holds the last id set before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
