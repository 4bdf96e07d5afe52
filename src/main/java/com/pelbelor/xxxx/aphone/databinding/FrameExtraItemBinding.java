/*
 * Binds the frame_extra_item layout: a title icon, two text views and three nested grid items,
 * each wrapped in a CourseCatalogGridItemBinding. inflate creates the tree without attaching it,
 * optionally adds it to parent, then calls bind; bind checks the six ids in a fixed order and
 * builds the binding only when all are found.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

public final class FrameExtraItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three item fields are bindings for included sub-layouts, so their own children are reached
   * through them, not through this class.
   */
  @NonNull
  public final CourseCatalogGridItemBinding rlItem1;

  @NonNull
  public final CourseCatalogGridItemBinding rlItem2;

  @NonNull
  public final CourseCatalogGridItemBinding rlItem3;

  @NonNull
  public final SimpleDraweeView sdvTitleIcon;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private FrameExtraItemBinding(@NonNull LinearLayout rootView,
      @NonNull CourseCatalogGridItemBinding rlItem1, @NonNull CourseCatalogGridItemBinding rlItem2,
      @NonNull CourseCatalogGridItemBinding rlItem3, @NonNull SimpleDraweeView sdvTitleIcon,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlItem1 = rlItem1;
    this.rlItem2 = rlItem2;
    this.rlItem3 = rlItem3;
    this.sdvTitleIcon = sdvTitleIcon;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameExtraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; when attachToParent is true the method adds it itself,
    // so a null parent with true ends in a NullPointerException.
    View root = inflater.inflate(R.layout.frame_extra_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameExtraItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so on break it holds the failing id; for example, if tv_more
    // is absent the message names tv_more, and tv_title is never looked up.
    missingId: {
      id = R.id.rl_item1;
      View rlItem1 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem1 == null) {
        break missingId;
      }
      // Each found item view is bound at once, so the nested binding's own checks run before the
      // next id is looked up.
      CourseCatalogGridItemBinding binding_rlItem1 = CourseCatalogGridItemBinding.bind(rlItem1);

      id = R.id.rl_item2;
      View rlItem2 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem2 == null) {
        break missingId;
      }
      CourseCatalogGridItemBinding binding_rlItem2 = CourseCatalogGridItemBinding.bind(rlItem2);

      id = R.id.rl_item3;
      View rlItem3 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem3 == null) {
        break missingId;
      }
      CourseCatalogGridItemBinding binding_rlItem3 = CourseCatalogGridItemBinding.bind(rlItem3);

      id = R.id.sdv_title_icon;
      SimpleDraweeView sdvTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvTitleIcon == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new FrameExtraItemBinding((LinearLayout) rootView, binding_rlItem1, binding_rlItem2,
          binding_rlItem3, sdvTitleIcon, tvMore, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
