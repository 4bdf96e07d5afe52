/*
 * Binds grade_course_sync_layout: a LinearLayout root holding a RecyclerView, a plain View, a
 * FrameLayout, two TextViews and an ImageView. inflate builds the tree and passes it to bind,
 * which finds the six children in order and returns only when every one exists; the first missing
 * child stops the search and its resource name goes into a NullPointerException.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GradeCourseSyncLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView courseRecyclerView;

  /**
   * Typed as plain View, so any view class under empty_space satisfies the lookup.
   */
  @NonNull
  public final View emptySpace;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final TextView tvCurrentCourse;

  @NonNull
  public final TextView tvCurrentCourse2;

  @NonNull
  public final ImageView viewTop;

  private GradeCourseSyncLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView courseRecyclerView, @NonNull View emptySpace,
      @NonNull FrameLayout flTop, @NonNull TextView tvCurrentCourse,
      @NonNull TextView tvCurrentCourse2, @NonNull ImageView viewTop) {
    this.rootView = rootView;
    this.courseRecyclerView = courseRecyclerView;
    this.emptySpace = emptySpace;
    this.flTop = flTop;
    this.tvCurrentCourse = tvCurrentCourse;
    this.tvCurrentCourse2 = tvCurrentCourse2;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeCourseSyncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeCourseSyncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: the root is attached only by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.grade_course_sync_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeCourseSyncLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six ids are tried from course_recyclerView to view_top; id is overwritten before each so the
    // message after the block names the failing one.
    missingId: {
      id = R.id.course_recyclerView;
      RecyclerView courseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (courseRecyclerView == null) {
        break missingId;
      }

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

      id = R.id.tv_current_course;
      TextView tvCurrentCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCourse == null) {
        break missingId;
      }

      id = R.id.tv_current_course2;
      TextView tvCurrentCourse2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCourse2 == null) {
        break missingId;
      }

      // view_top must be an ImageView here; in grade_course_level1 and grade_course_level2 the
      // same id is bound as a DividerView, so the type depends on the layout, not the id.
      id = R.id.view_top;
      ImageView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast then requires a
      // LinearLayout.
      return new GradeCourseSyncLayoutBinding((LinearLayout) rootView, courseRecyclerView,
          emptySpace, flTop, tvCurrentCourse, tvCurrentCourse2, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
