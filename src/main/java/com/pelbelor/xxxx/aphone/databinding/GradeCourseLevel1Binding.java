/*
 * Binds grade_course_level1: a LinearLayout root holding an ImageView, a TextView and two
 * DividerView children from the courseware ai package. bind resolves the four ids one after
 * another and builds the binding only when all are present; otherwise it throws naming the first
 * gap.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.courseware.ai.DividerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GradeCourseLevel1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemExpended;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DividerView viewBottom;

  @NonNull
  public final DividerView viewTop;

  private GradeCourseLevel1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItemExpended, @NonNull TextView tvTitle,
      @NonNull DividerView viewBottom, @NonNull DividerView viewTop) {
    this.rootView = rootView;
    this.imgItemExpended = imgItemExpended;
    this.tvTitle = tvTitle;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeCourseLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeCourseLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached; addView is the only attach step, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.grade_course_level1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeCourseLevel1Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup being attempted, which is what the code after this block reports
    // when a break exits early.
    missingId: {
      id = R.id.img_item_expended;
      ImageView imgItemExpended = ViewBindings.findChildViewById(rootView, id);
      if (imgItemExpended == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      DividerView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // view_top is checked last, so it is reported only when the three earlier views exist.
      id = R.id.view_top;
      DividerView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; anything else throws
      // ClassCastException instead of returning a binding.
      return new GradeCourseLevel1Binding((LinearLayout) rootView, imgItemExpended, tvTitle,
          viewBottom, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
