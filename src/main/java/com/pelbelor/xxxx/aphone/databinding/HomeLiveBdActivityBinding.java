/*
 * Binds the home_live_bd_activity layout: a FrameLayout root with a BDCloudVideoView, a
 * LiveController and a ViewStub under it. The inflate overloads create the tree, attach it to
 * parent only on request, and end in bind. bind resolves the three children by id one after
 * another and returns a binding only when all are found. The first id that fails to resolve
 * becomes the name in a NullPointerException.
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
import com.pelbelor.live_bd_lib.BDCloudVideoView;
import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeLiveBdActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BDCloudVideoView bdCloudVideoView;

  @NonNull
  public final LiveController llLiveController;

  @NonNull
  public final ViewStub viewStub;

  /**
   * Only bind calls this constructor, and only after all three lookups succeed, so none of the
   * stored views is null.
   */
  private HomeLiveBdActivityBinding(@NonNull FrameLayout rootView,
      @NonNull BDCloudVideoView bdCloudVideoView, @NonNull LiveController llLiveController,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.bdCloudVideoView = bdCloudVideoView;
    this.llLiveController = llLiveController;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveBdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveBdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches the view; addView below does that only
    // when asked, and only with a non-null parent.
    View root = inflater.inflate(R.layout.home_live_bd_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveBdActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The video view is checked first: if it and the controller are both absent, the error names
    // bd_cloud_video_view, because the block is left at the first failure.
    missingId: {
      id = R.id.bd_cloud_video_view;
      // The cast throws ClassCastException if this id belongs to a view of another class, so that
      // case never reaches the named-id error.
      BDCloudVideoView bdCloudVideoView = (BDCloudVideoView) ViewBindings.findChildViewById(rootView, id);
      if (bdCloudVideoView == null) {
        break missingId;
      }

      id = R.id.ll_live_controller;
      LiveController llLiveController = (LiveController) ViewBindings.findChildViewById(rootView, id);
      if (llLiveController == null) {
        break missingId;
      }

      id = R.id.view_stub;
      // A ViewStub that has already been inflated is no longer in the tree, so this lookup would
      // fail for it.
      ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which fails if the layout root has another type.
      return new HomeLiveBdActivityBinding((FrameLayout) rootView, bdCloudVideoView,
          llLiveController, viewStub);
    }
    // The resource name comes from the root's own resources, using the id left over from the
    // failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
