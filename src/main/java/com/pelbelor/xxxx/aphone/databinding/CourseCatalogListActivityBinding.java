/*
 * Collects the GridView, title bar and back and title text views of the
 * course_catalog_list_activity resource on a LinearLayout root. The one-argument inflate passes no
 * parent, the three-argument one can add the root to a parent, and both finish in bind. bind
 * checks gv_items, rl_title, tv_back and tv_title in that order and throws a NullPointerException
 * naming the first ID absent from the tree.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CourseCatalogListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvItems;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  private CourseCatalogListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvItems, @NonNull RelativeLayout rlTitle, @NonNull TextView tvBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gvItems = gvItems;
    this.rlTitle = rlTitle;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseCatalogListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseCatalogListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_catalog_list_activity, parent, false);
    // addView runs only when attachToParent is true; a null parent with true throws a
    // NullPointerException here, before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseCatalogListActivityBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches the subtrees below rootView, so these views may sit at any depth;
    // if an ID appears twice, the lookup returns whichever match it reaches first.
    missingId: {
      id = R.id.gv_items;
      GridView gvItems = ViewBindings.findChildViewById(rootView, id);
      if (gvItems == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CourseCatalogListActivityBinding((LinearLayout) rootView, gvItems, rlTitle, tvBack,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
