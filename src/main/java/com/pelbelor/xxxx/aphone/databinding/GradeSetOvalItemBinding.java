/*
 * Binds grade_set_oval_item: a FrameLayout root wrapping one required TextView, tv_circle. inflate
 * feeds the inflated tree to bind, which either returns both views or throws naming tv_circle.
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

public final class GradeSetOvalItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCircle;

  private GradeSetOvalItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCircle) {
    this.rootView = rootView;
    this.tvCircle = tvCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeSetOvalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeSetOvalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root detached; addView below attaches it and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.grade_set_oval_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeSetOvalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup exists, so the only id a failure can report is tv_circle.
      id = R.id.tv_circle;
      TextView tvCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle == null) {
        break missingId;
      }

      // Non-FrameLayout roots throw ClassCastException here, after tv_circle was already found.
      return new GradeSetOvalItemBinding((FrameLayout) rootView, tvCircle);
    }
    // Message example: Missing required view with ID: <package>:id/tv_circle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
