/*
 * Wraps the layout_recyclerview_shadow view tree in typed fields: a FrameLayout root holding a
 * RecyclerView, a SwipeRefreshLayout and a plain View. Both inflate overloads end in bind, which
 * finds the three children by id and then either builds the holder or throws, naming the first id
 * that is absent.
 */
package com.pelbelor.xxxx.aphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelbelor.xxxx.aphone.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutRecyclerviewShadowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swiperefreshlayout;

  /**
   * Because this field is typed as View, v_shadow can be any view class without the cast failing.
   */
  @NonNull
  public final View vShadow;

  private LayoutRecyclerviewShadowBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swiperefreshlayout,
      @NonNull View vShadow) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.swiperefreshlayout = swiperefreshlayout;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerviewShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerviewShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false returns the inflated root rather than parent, and bind needs that
    // root to search and cast.
    View root = inflater.inflate(R.layout.layout_recyclerview_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerviewShadowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swiperefreshlayout;
      // rv_list is looked up first, so if both rv_list and swiperefreshlayout are absent, only
      // rv_list is reported.
      SwipeRefreshLayout swiperefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (swiperefreshlayout == null) {
        break missingId;
      }

      id = R.id.v_shadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The cast to FrameLayout happens last, so another root type throws ClassCastException even
      // though every id was found.
      return new LayoutRecyclerviewShadowBinding((FrameLayout) rootView, rvList,
          swiperefreshlayout, vShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
