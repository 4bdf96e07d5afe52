/*
 * Binds the home_live_video_activity layout, a FrameLayout root that holds a LiveController, a
 * LiveControlVideo player and a ViewStub. inflate creates the tree from the layout, adds it to
 * parent if asked, and passes it to bind. bind looks up each child by id in order and fills the
 * final fields through the private constructor. A lookup that finds nothing stops the process with
 * a NullPointerException naming that id.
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
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.videoplayer.LiveControlVideo;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeLiveVideoActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LiveController llLiveController;

  @NonNull
  public final LiveControlVideo videoPlayer;

  @NonNull
  public final ViewStub viewStub;

  /**
   * Reached only from bind after all three lookups returned views, so every field it sets is
   * non-null.
   */
  private HomeLiveVideoActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LiveController llLiveController, @NonNull LiveControlVideo videoPlayer,
      @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.llLiveController = llLiveController;
    this.videoPlayer = videoPlayer;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLiveVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload: the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLiveVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without adding the view; the explicit addView below does that.
    View root = inflater.inflate(R.layout.home_live_video_activity, parent, false);
    // attachToParent true with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLiveVideoActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The checks run controller, player, stub; the first missing one is reported even if later
    // ones are also absent.
    missingId: {
      id = R.id.ll_live_controller;
      LiveController llLiveController = (LiveController) ViewBindings.findChildViewById(rootView, id);
      if (llLiveController == null) {
        break missingId;
      }

      id = R.id.video_player;
      // A view with this id of another class makes the cast throw ClassCastException instead of
      // the missing-view error.
      LiveControlVideo videoPlayer = (LiveControlVideo) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.view_stub;
      ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root.
      return new HomeLiveVideoActivityBinding((FrameLayout) rootView, llLiveController, videoPlayer,
          viewStub);
    }
    // Converts the failing numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
