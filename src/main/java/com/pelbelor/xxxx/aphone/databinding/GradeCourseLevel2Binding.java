/*
 * Binds grade_course_level2, a LinearLayout row with a state ImageView, four TextViews and top and
 * bottom DividerViews. Both inflate overloads reach bind, which resolves seven children in
 * declaration order and passes them all to the private constructor; any absent child ends the
 * sequence and raises a NullPointerException carrying that child's resource name, so callers never
 * see partially filled fields.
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

public final class GradeCourseLevel2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgItemState;

  @NonNull
  public final TextView imgItemVip;

  @NonNull
  public final TextView tvTextName;

  @NonNull
  public final TextView tvTextNameBold;

  @NonNull
  public final TextView tvToFinish;

  @NonNull
  public final DividerView viewBottom;

  @NonNull
  public final DividerView viewTop;

  private GradeCourseLevel2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgItemState, @NonNull TextView imgItemVip,
      @NonNull TextView tvTextName, @NonNull TextView tvTextNameBold,
      @NonNull TextView tvToFinish, @NonNull DividerView viewBottom,
      @NonNull DividerView viewTop) {
    this.rootView = rootView;
    this.imgItemState = imgItemState;
    this.imgItemVip = imgItemVip;
    this.tvTextName = tvTextName;
    this.tvTextNameBold = tvTextNameBold;
    this.tvToFinish = tvToFinish;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeCourseLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeCourseLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since only the inflater call itself
    // accepts a null parent.
    View root = inflater.inflate(R.layout.grade_course_level2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeCourseLevel2Binding bind(@NonNull View rootView) {
    int id;
    // Each step reassigns id before searching, so a break leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.img_item_state;
      ImageView imgItemState = ViewBindings.findChildViewById(rootView, id);
      if (imgItemState == null) {
        break missingId;
      }

      id = R.id.img_item_vip;
      // img_item_vip is read into a TextView, so a view of another class under this id throws
      // ClassCastException instead of reaching the missing-id message.
      TextView imgItemVip = ViewBindings.findChildViewById(rootView, id);
      if (imgItemVip == null) {
        break missingId;
      }

      id = R.id.tv_text_name;
      TextView tvTextName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextName == null) {
        break missingId;
      }

      id = R.id.tv_text_name_bold;
      TextView tvTextNameBold = ViewBindings.findChildViewById(rootView, id);
      if (tvTextNameBold == null) {
        break missingId;
      }

      id = R.id.tv_to_finish;
      TextView tvToFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvToFinish == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      DividerView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Example: if only view_top is absent, six lookups succeed and the break at this step
      // reports <package>:id/view_top.
      id = R.id.view_top;
      DividerView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new GradeCourseLevel2Binding((LinearLayout) rootView, imgItemState, imgItemVip,
          tvTextName, tvTextNameBold, tvToFinish, viewBottom, viewTop);
    }
    // Resolving the name costs a resource lookup, done only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
