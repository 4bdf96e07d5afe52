/*
 * Binds the audio_list_layout layout: a LinearLayout root holding a spacer view, a top frame with
 * an image, and a RecyclerView. The inflate overloads create the view tree and pass it to bind.
 * bind resolves the four children in the order empty_space, fl_top, recyclerView, view_top. It
 * throws naming the first one that is missing, so every field of a built binding is non-null.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbelor.xxxx.aphone.R;

public final class AudioListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View emptySpace;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView viewTop;

  /**
   * Called only from bind once all four views are found.
   */
  private AudioListLayoutBinding(@NonNull LinearLayout rootView, @NonNull View emptySpace,
      @NonNull FrameLayout flTop, @NonNull RecyclerView recyclerView, @NonNull ImageView viewTop) {
    this.rootView = rootView;
    this.emptySpace = emptySpace;
    this.flTop = flTop;
    this.recyclerView = recyclerView;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to derive layout parameters; attaching is done by addView so the
   * return value is the layout root.
   */
  @NonNull
  public static AudioListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A failed lookup exits here with id holding that view's ID. For example, if empty_space and
    // fl_top are found but recyclerView is not, id is R.id.recyclerView when the exception is
    // built.
    missingId: {
      id = R.id.empty_space;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The found view is cast to RecyclerView on assignment, so a differently typed view with
      // this ID fails with ClassCastException rather than the missing-view message.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_top;
      ImageView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new AudioListLayoutBinding((LinearLayout) rootView, emptySpace, flTop, recyclerView,
          viewTop);
    }
    // Turns the failing numeric ID into its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
