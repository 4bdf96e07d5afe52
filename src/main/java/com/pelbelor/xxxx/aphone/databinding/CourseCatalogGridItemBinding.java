/*
 * Holds the views of one course_catalog_grid_item cell beneath a RelativeLayout root: two
 * ImageViews, a ScaleDraweeView and two TextViews of the app's ui.normal TextView class. A binding
 * comes either from inflate, which builds a fresh tree and delegates, or from bind on an existing
 * root. bind looks up the five child IDs in order and throws a NullPointerException naming the
 * first one missing.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.ScaleDraweeView;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CourseCatalogGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPermission;

  @NonNull
  public final ImageView ivProcess;

  @NonNull
  public final ScaleDraweeView sdvItemImg;

  /**
   * Both text fields use com.pelbelor.xxxx.aphone.ui.normal.TextView, not android.widget.TextView,
   * so the import decides which class the layout must provide for tv_item_ch and tv_item_eng.
   */
  @NonNull
  public final TextView tvItemCh;

  @NonNull
  public final TextView tvItemEng;

  private CourseCatalogGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPermission, @NonNull ImageView ivProcess,
      @NonNull ScaleDraweeView sdvItemImg, @NonNull TextView tvItemCh, @NonNull TextView tvItemEng) {
    this.rootView = rootView;
    this.ivPermission = ivPermission;
    this.ivProcess = ivProcess;
    this.sdvItemImg = sdvItemImg;
    this.tvItemCh = tvItemCh;
    this.tvItemEng = tvItemEng;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCatalogGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the parent only generates layout params for the root;
   * the root stays detached and the caller decides where it goes.
   */
  @NonNull
  public static CourseCatalogGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_catalog_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCatalogGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_permission;
      ImageView ivPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.iv_process;
      ImageView ivProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivProcess == null) {
        break missingId;
      }

      id = R.id.sdv_item_img;
      ScaleDraweeView sdvItemImg = ViewBindings.findChildViewById(rootView, id);
      if (sdvItemImg == null) {
        break missingId;
      }

      id = R.id.tv_item_ch;
      TextView tvItemCh = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCh == null) {
        break missingId;
      }

      id = R.id.tv_item_eng;
      TextView tvItemEng = ViewBindings.findChildViewById(rootView, id);
      if (tvItemEng == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast of rootView requires the cell's root
      // to be a RelativeLayout.
      return new CourseCatalogGridItemBinding((RelativeLayout) rootView, ivPermission, ivProcess,
          sdvItemImg, tvItemCh, tvItemEng);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
