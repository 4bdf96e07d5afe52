/*
 * Binds the read_choose_article_layout view tree: a LinearLayout root holding a RecyclerView, a
 * spacer view, a top FrameLayout and an image view. inflate produces the tree and delegates to
 * bind. bind resolves the four children in declaration order and stores them in public final
 * fields. The first id that is not found ends binding with a NullPointerException naming it.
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

public final class ReadChooseArticleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView courseRecyclerView;

  @NonNull
  public final View emptySpace;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView viewTop;

  private ReadChooseArticleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView courseRecyclerView, @NonNull View emptySpace,
      @NonNull FrameLayout flTop, @NonNull ImageView viewTop) {
    this.rootView = rootView;
    this.courseRecyclerView = courseRecyclerView;
    this.emptySpace = emptySpace;
    this.flTop = flTop;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadChooseArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadChooseArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets both overloads share the same bind path. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.read_choose_article_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadChooseArticleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.course_recyclerView;
      RecyclerView courseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (courseRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_space;
      // This child is looked up as a plain View, so any widget type at empty_space satisfies this
      // step.
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.view_top;
      // view_top is checked last, so if both fl_top and view_top were missing, the message would
      // name fl_top.
      ImageView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // All four children were found at this point; a root that is not a LinearLayout fails this
      // cast.
      return new ReadChooseArticleLayoutBinding((LinearLayout) rootView, courseRecyclerView,
          emptySpace, flTop, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
